/*
 * Finds which of eight lunar phase octants, if any, falls on a given local calendar date, and
 * gives an emoji and a Spanish name for each octant. Principal phase instants are computed as
 * Julian Ephemeris Days from a mean-lunation formula plus periodic sine corrections. The odd
 * octants are the midpoints between consecutive principal phases. Each instant is converted to
 * epoch milliseconds and compared with the requested year, month and day in the device time zone.
 * The static constants set in _process_globals are shared by every method and must be set before
 * any lookup; until then _oct_none reads 0, the same as the new-moon octant.
 */
package com.mimenix.calendario.colombia;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class luna {
private static luna mostCurrent = new luna();
public static B4XViewWrapper.XUI _xui = null;
/**
 * Sentinel for "no octant on this date"; it holds -1 after _process_globals, and both lookups
 * return it when nothing matches.
 */
public static int _oct_none = 0;
/**
 * Anchor shared by _jdtoticks and _tickstojd so that Julian days and epoch milliseconds convert in
 * both directions.
 */
public static double _j1970 = 0;
public static double _synodic = 0;
public static double _jde0 = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.mimenix.calendario.colombia.main _main = null;
public com.mimenix.calendario.colombia.festivos _festivos = null;
public com.mimenix.calendario.colombia.salarma _salarma = null;
public com.mimenix.calendario.colombia.basedatos _basedatos = null;
public com.mimenix.calendario.colombia.ralarma _ralarma = null;
public com.mimenix.calendario.colombia.configuracion _configuracion = null;
public com.mimenix.calendario.colombia.starter _starter = null;
public com.mimenix.calendario.colombia.widget _widget = null;
public com.mimenix.calendario.colombia.b4xpages _b4xpages = null;
public com.mimenix.calendario.colombia.b4xcollections _b4xcollections = null;
public com.mimenix.calendario.colombia.httputils2service _httputils2service = null;
public com.mimenix.calendario.colombia.xuiviewsutils _xuiviewsutils = null;
/**
 * Always throws, because the module only has static methods and no instance to return.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Maps an octant index to its moon symbol, using the same 0..7 order as _nameforoctant8; -1 or any
 * other value outside 0..7 yields an empty string.
 */
public static String  _emojiforoctant8(anywheresoftware.b4a.BA _ba,int _oct) throws Exception{
switch (_oct) {
case 0: 
return "🌑";
case 1: 
return "🌒";
case 2: 
return "🌓";
case 3: 
return "🌔";
case 4: 
return "🌕";
case 5: 
return "🌖";
case 6: 
return "🌗";
case 7: 
return "🌘";
 default: 
return "";
}}
/**
 * Returns the octant 0..7 whose instant falls on the given local date, or _oct_none (-1) when no
 * octant lands on that day.
 */
public static int  _exactoctant8ondate_autotz(anywheresoftware.b4a.BA _ba,int _y,int _m,int _d) throws Exception{
long _t0 = 0L;
int[] _ciclos = null;
int _c = 0;
int _i = 0;
int _idx = 0;
_t0 = _localmidnightticks(_ba,_y,_m,_d);
 //lunaciones [c-1, c, c+1] para cubrir bordes
_ciclos = new int[(int) (3)];
 //mediodía local del día pedido
_t0 = _t0+(long) (43200000);
// Rounds the lunations elapsed since the reference new moon; for example, a noon about 59 days
// after it gives 2.0, so c = 2. Round already returns a whole number, so _floori only converts it
// to int.
_c = _floori(_ba,anywheresoftware.b4a.keywords.Common.Round((_tickstojd(_ba,_t0)-_jde0)/_synodic));
// Neighbouring lunations are also tried because a date near a cycle boundary can hold an octant of
// the previous or next cycle, such as the last midpoint of cycle c-1.
_ciclos[(int) (0)] = _c-1;
_ciclos[(int) (1)] = _c;
_ciclos[(int) (2)] = _c+1;
{
final int step13 = 1;
final int limit13 = (int) (2);
// Cycles are tried in the order c-1, c, c+1 and the first hit is returned, so if two cycles both
// match the date, the earlier one wins.
for (_i = (int) (0) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13))) {
_idx = _octantofdateincycle(_ba,_y,_m,_d,_ciclos[_i]);
 //-1: ningún octante cae en ese día dentro de la lunación
if (_idx!=_oct_none) { 
return _idx;};
 }
};
return _oct_none;
}
public static double  _jde_firstquarter(anywheresoftware.b4a.BA _ba,double _k) throws Exception{
return _jde_phase(_ba,_k,0.25);
}
public static double  _jde_full(anywheresoftware.b4a.BA _ba,double _k) throws Exception{
return _jde_phase(_ba,_k,0.5);
}
public static double  _jde_lastquarter(anywheresoftware.b4a.BA _ba,double _k) throws Exception{
return _jde_phase(_ba,_k,0.75);
}
public static double  _jde_new(anywheresoftware.b4a.BA _ba,double _k) throws Exception{
return _jde_phase(_ba,_k,(double) (0));
}
/**
 * Returns a phase instant in Julian days. k counts lunations from the reference new moon;
 * _octantofdateincycle gives it a fractional part of .25, .5 or .75 for the later phases, while
 * _ph only selects the correction series. The mean time grows by _synodic per unit of k plus small
 * powers of T, and the correction is a sum, in days, of sine terms of the four angles below.
 */
public static double  _jde_phase(anywheresoftware.b4a.BA _ba,double _k,double _ph) throws Exception{
double _t = 0;
double _t2 = 0;
double _t3 = 0;
double _t4 = 0;
double _e = 0;
double _jde = 0;
double _mprime = 0;
double _sprime = 0;
double _fprime = 0;
double _omega = 0;
double _corr = 0;
double _add = 0;
// T is k on a coarser scale that feeds only the small polynomial terms; it equals 1 at k =
// 1236.85.
_t = _k/(double)1236.85;
_t2 = _t*_t;
_t3 = _t2*_t;
_t4 = _t3*_t;
// E moves slightly away from 1 as T grows and scales every term containing _sprime, with E*E used
// where _sprime appears doubled.
_e = 1-0.002516*_t-7.4E-06*_t2;
_jde = _jde0+_synodic*_k+1.337E-04*_t2-1.5E-07*_t3+7.3E-10*_t4;
// The angles are reduced to [0, 360) because SinD and CosD work in degrees.
_mprime = _normalize360(_ba,201.5643+385.81693528*_k+0.0107438*_t2+1.239E-05*_t3-5.8E-08*_t4);
_sprime = _normalize360(_ba,2.5534+29.10535669*_k-2.18E-05*_t2-1.1E-07*_t3);
_fprime = _normalize360(_ba,160.7108+390.67050274*_k-0.0016341*_t2-2.27E-06*_t3+1.1E-08*_t4);
_omega = _normalize360(_ba,124.7746-1.56375588*_k+0.0020672*_t2+2.15E-06*_t3);
// Any _ph other than 0 and 0.5 takes the quarter series, so 0.25 and 0.75 are the values meant for
// this branch.
if (_ph!=0 && _ph!=0.5) { 
 //cuartos creciente y menguante
_corr = -0.62801*anywheresoftware.b4a.keywords.Common.SinD(_mprime)+0.17172*_e*anywheresoftware.b4a.keywords.Common.SinD(_sprime);
_corr = _corr-0.01183*_e*anywheresoftware.b4a.keywords.Common.SinD(_mprime+_sprime);
_corr = _corr+0.00862*anywheresoftware.b4a.keywords.Common.SinD(2*_mprime);
_corr = _corr+0.00804*anywheresoftware.b4a.keywords.Common.SinD(2*_fprime);
_corr = _corr+0.00454*_e*anywheresoftware.b4a.keywords.Common.SinD(_mprime-_sprime);
_corr = _corr+0.00204*_e*_e*anywheresoftware.b4a.keywords.Common.SinD(2*_sprime)-0.0018*anywheresoftware.b4a.keywords.Common.SinD(_mprime-2*_fprime);
_corr = _corr-0.0007*anywheresoftware.b4a.keywords.Common.SinD(_mprime+2*_fprime)-0.0004*anywheresoftware.b4a.keywords.Common.SinD(3*_mprime);
_corr = _corr-0.00034*_e*anywheresoftware.b4a.keywords.Common.SinD(2*_mprime-_sprime);
_corr = _corr+0.00032*_e*anywheresoftware.b4a.keywords.Common.SinD(_sprime+2*_fprime)+0.00032*_e*anywheresoftware.b4a.keywords.Common.SinD(_sprime-2*_fprime);
_corr = _corr-0.00028*_e*_e*anywheresoftware.b4a.keywords.Common.SinD(_mprime+2*_sprime)+0.00027*_e*anywheresoftware.b4a.keywords.Common.SinD(2*_mprime+_sprime);
_corr = _corr-0.00017*anywheresoftware.b4a.keywords.Common.SinD(_omega);
 //corrección W: se suma en cuarto creciente y se resta en cuarto menguante
_add = 0.00306-0.00038*_e*anywheresoftware.b4a.keywords.Common.CosD(_sprime)+0.00026*anywheresoftware.b4a.keywords.Common.CosD(_mprime)-0.00002*anywheresoftware.b4a.keywords.Common.CosD(_mprime-_sprime)+0.00002*anywheresoftware.b4a.keywords.Common.CosD(_mprime+_sprime)+0.00002*anywheresoftware.b4a.keywords.Common.CosD(2*_fprime);
// Only an exact 0.25 adds W; 0.75, and any other value reaching here, subtracts it.
if (_ph==0.25) { 
return _jde+_corr+_add;};
return _jde+_corr-_add;
};
 //luna nueva y llena
_corr = BA.ObjectToNumber(_ph==0 ? -0.4072 : -0.40614)*anywheresoftware.b4a.keywords.Common.SinD(_mprime)+0.17241*_e*anywheresoftware.b4a.keywords.Common.SinD(_sprime);
_corr = _corr+0.01608*anywheresoftware.b4a.keywords.Common.SinD(2*_mprime);
_corr = _corr+0.01039*anywheresoftware.b4a.keywords.Common.SinD(2*_fprime);
_corr = _corr+0.00739*_e*anywheresoftware.b4a.keywords.Common.SinD(_mprime-_sprime);
_corr = _corr-0.00514*_e*anywheresoftware.b4a.keywords.Common.SinD(_mprime+_sprime);
_corr = _corr+0.00208*_e*_e*anywheresoftware.b4a.keywords.Common.SinD(2*_sprime)-0.00111*anywheresoftware.b4a.keywords.Common.SinD(_mprime-2*_fprime);
_corr = _corr-0.00057*anywheresoftware.b4a.keywords.Common.SinD(_mprime+2*_fprime)+0.00056*_e*anywheresoftware.b4a.keywords.Common.SinD(2*_mprime+_sprime);
_corr = _corr-0.00042*anywheresoftware.b4a.keywords.Common.SinD(3*_mprime)+0.00042*_e*anywheresoftware.b4a.keywords.Common.SinD(_sprime+2*_fprime);
_corr = _corr+0.00038*_e*anywheresoftware.b4a.keywords.Common.SinD(_sprime-2*_fprime)-0.00024*_e*anywheresoftware.b4a.keywords.Common.SinD(2*_mprime-_sprime);
_corr = _corr-0.00017*anywheresoftware.b4a.keywords.Common.SinD(_omega)-0.00007*anywheresoftware.b4a.keywords.Common.SinD(_mprime+2*_sprime);
_corr = _corr+0.00004*anywheresoftware.b4a.keywords.Common.SinD(2*_mprime-2*_fprime)+0.00004*anywheresoftware.b4a.keywords.Common.SinD(3*_sprime);
_corr = _corr+0.00003*anywheresoftware.b4a.keywords.Common.SinD(_mprime+_sprime-2*_fprime)+0.00003*anywheresoftware.b4a.keywords.Common.SinD(2*_mprime+2*_fprime);
_corr = _corr-0.00003*anywheresoftware.b4a.keywords.Common.SinD(_mprime+_sprime+2*_fprime)+0.00003*anywheresoftware.b4a.keywords.Common.SinD(_mprime-_sprime+2*_fprime);
_corr = _corr-0.00002*anywheresoftware.b4a.keywords.Common.SinD(_mprime-_sprime-2*_fprime)-0.00002*anywheresoftware.b4a.keywords.Common.SinD(3*_mprime+_sprime);
_corr = _corr+0.00002*anywheresoftware.b4a.keywords.Common.SinD(4*_mprime);
return _jde+_corr;
}
public static long  _jdtoticks(anywheresoftware.b4a.BA _ba,double _jd) throws Exception{
// Scales days since the epoch anchor to milliseconds; for example, jd 2440588.5 gives 86400000.
return (long) ((_jd-_j1970)*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay);
}
/**
 * Returns local midnight of the given date as epoch milliseconds by formatting the date and
 * parsing it.
 */
public static long  _localmidnightticks(anywheresoftware.b4a.BA _ba,int _y,int _m,int _d) throws Exception{
String _f = "";
String _fecha = null;
long _t0 = 0L;
_f = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
// DateFormat is global DateTime state, so the previous pattern is saved first and put back after
// parsing, leaving other callers' formats intact.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
// Month and day are padded to two digits to fit the pattern; for example, 3 and 7 become 03 and
// 07.
_fecha = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_y))+"-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(_m,2,0)))+"-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(_d,2,0)));
// DateParse reads the string in the device time zone, which yields that day's local midnight.
_t0 = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_fecha);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_f);
return _t0;
}
/**
 * Spanish phase names indexed like _emojiforoctant8; indices outside 0..7 give an empty string.
 */
public static String  _nameforoctant8(anywheresoftware.b4a.BA _ba,int _oct) throws Exception{
switch (_oct) {
case 0: 
return "nueva";
case 1: 
return "creciente cóncava";
case 2: 
return "creciente recta (1/4)";
case 3: 
return "creciente convexa";
case 4: 
return "llena";
case 5: 
return "menguante convexa";
case 6: 
return "menguante recta (3/4)";
case 7: 
return "menguante cóncava";
 default: 
return "";
}}
public static double  _normalize360(anywheresoftware.b4a.BA _ba,double _deg) throws Exception{
// Subtracts whole turns using a true floor so negative angles also wrap; for example, -30 gives
// -30 + 360 = 330, and 725 gives 5.
_deg = _deg-360*_floord(_ba,_deg/(double)360.0);
// Guard that keeps the result non-negative if the subtraction lands just below zero.
if (_deg<0) { 
_deg = _deg+360;};
return _deg;
}
/**
 * Returns the index of the first octant of lunation k whose instant falls on the local date y-m-d,
 * or _oct_none if none does.
 */
public static int  _octantofdateincycle(anywheresoftware.b4a.BA _ba,int _y,int _m,int _d,int _k) throws Exception{
double _jdn2 = 0;
int _i = 0;
double _jdn1 = _jde_new(_ba,_k);
// The quarter fractions place each principal phase inside lunation k, and the next new moon at k+1
// closes the cycle so the last midpoint can be formed.
double _jdq1 = _jde_firstquarter(_ba,_k+0.25);
double _jdfu = _jde_full(_ba,_k+0.5);
double _jdq3 = _jde_lastquarter(_ba,_k+0.75);
_jdn2 = _jde_new(_ba,_k+1);
 //octantes de la lunación k: 0 nueva, 2 cuarto creciente, 4 llena, 6 cuarto menguante; los impares son los puntos medios
double _jdmid1 = _midjde(_ba,_jdn1,_jdq1);
double _jdmid3 = _midjde(_ba,_jdq1,_jdfu);
double _jdmid5 = _midjde(_ba,_jdfu,_jdq3);
double _jdmid7 = _midjde(_ba,_jdq3,_jdn2);
// The array order matches octant indices 0..7, so the loop index is the octant that is returned.
double[] _jds = new double[]{_jdn1,_jdmid1,_jdq1,_jdmid3,_jdfu,_jdmid5,_jdq3,_jdmid7};
{
final int step15 = 1;
final int limit15 = (int) (7);
for (_i = (int) (0) ; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15))) {
long _t = _jdtoticks(_ba,_jds[_i]);
// The Get* calls use the device time zone, matching _localmidnightticks, so the comparison is by
// local calendar day; if two octants fall on one day, the lower index wins.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_t)==_y && anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_t)==_m && anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_t)==_d) { 
return _i;
 };
 }
};
return _oct_none;
}
/**
 * Sets the shared constants; every phase and tick conversion reads them, so this must run first.
 */
public static String  _process_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_oct_none = (int) (-1);
 //día juliano de 1970-01-01 00:00 UTC
_j1970 = 2440587.5;
// Mean synodic month in days, the k coefficient in _jde_phase.
_synodic = 29.530588853;
 //luna nueva de referencia (k=0)
_jde0 = 2451550.09765;
return "";
}
public static double  _tickstojd(anywheresoftware.b4a.BA _ba,long _ticks) throws Exception{
// Inverse of _jdtoticks; dividing as a double keeps fractional days, so 43200000 ticks give
// 2440588.0.
return _j1970+(double)(_ticks/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay);
}
/**
 * Floor by truncation: the int cast cuts toward zero, so a negative non-whole value is lowered by
 * one; for example, -0.25 becomes 0 and then -1, while 2.7 becomes 2.
 */
public static double  _floord(anywheresoftware.b4a.BA _ba,double _x) throws Exception{
int _i = (int) (_x);
if (_x<_i) { 
return _i-1;};
return _i;
}
/**
 * The same floor as _floord, returned as an int for lunation numbers.
 */
public static int  _floori(anywheresoftware.b4a.BA _ba,double _x) throws Exception{
int _i = (int) (_x);
if (_x<_i) { 
return _i-1;};
return _i;
}
/**
 * Midpoint used for the odd octants; for example, 10 and 17.4 give 13.7.
 */
public static double  _midjde(anywheresoftware.b4a.BA _ba,double _a,double _b) throws Exception{
return _a+(_b-_a)/(double)2;
}
}
