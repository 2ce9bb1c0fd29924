/*
 * Computes the holiday dates of a year and supplies a matching name, type code and description for
 * each. _festivosano stores the year in the shared static _ano and then builds the list in three
 * parts: fixed dates, dates moved to the following Monday by _siguientelunes, and offsets from
 * Easter Sunday computed by _fechapascua. Both helpers read _ano instead of taking the year as an
 * argument, so they give the right year only after _ano has been set. _nombres returns a
 * 20-element array whose element i describes element i of that list.
 */
package com.mimenix.calendario.colombia;

import anywheresoftware.b4a.BA;

public class festivos
{
private static festivos mostCurrent = new festivos();
/**
 * Year shared by every method here. _festivosano writes it, and _fechapascua and _siguientelunes
 * read it.
 */
public static int _ano = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.mimenix.calendario.colombia.main _main = null;
public com.mimenix.calendario.colombia.salarma _salarma = null;
public com.mimenix.calendario.colombia.basedatos _basedatos = null;
public com.mimenix.calendario.colombia.ralarma _ralarma = null;
public com.mimenix.calendario.colombia.configuracion _configuracion = null;
public com.mimenix.calendario.colombia.luna _luna = null;
public com.mimenix.calendario.colombia.starter _starter = null;
public com.mimenix.calendario.colombia.widget _widget = null;
public com.mimenix.calendario.colombia.b4xpages _b4xpages = null;
public com.mimenix.calendario.colombia.b4xcollections _b4xcollections = null;
public com.mimenix.calendario.colombia.httputils2service _httputils2service = null;
public com.mimenix.calendario.colombia.xuiviewsutils _xuiviewsutils = null;
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
// Easter Sunday of _ano (Gauss's method); x and y depend on the century.
public static long  _fechapascua(anywheresoftware.b4a.BA _ba) throws Exception{
int _x = 0;
int _y = 0;
int _a = 0;
int _b = 0;
int _c = 0;
int _d = 0;
int _e = 0;
int _p = 0;
int _l = 0;
int _m = 0;
// These defaults (x=24, y=5) also apply to any year outside 1583–2299, because no branch below
// matches such a year.
_x = (int) (24);
_y = (int) (5);
if (_ano>=1583 && _ano<=1699) { 
_x = (int) (22);
_y = (int) (2);
 }else if(_ano>=1700 && _ano<=1799) { 
_x = (int) (23);
_y = (int) (3);
 }else if(_ano>=1800 && _ano<=1899) { 
_x = (int) (23);
_y = (int) (4);
 }else if(_ano>=1900 && _ano<=2099) { 
_x = (int) (24);
_y = (int) (5);
 }else if(_ano>=2100 && _ano<=2199) { 
_x = (int) (24);
_y = (int) (6);
 }else if(_ano>=2200 && _ano<=2299) { 
_x = (int) (25);
_y = (int) (0);
 };
// Worked example for 2024: a=10, b=0, c=1, d=(190+24)%30=4, e=(0+4+24+5)%7=5, p=9. Since p<10, the
// result is day 31 of month 3, i.e. March 31, 2024.
_a = (int) (_ano%19);
_b = (int) (_ano%4);
_c = (int) (_ano%7);
_d = (int) ((19*_a+_x)%30);
_e = (int) ((2*_b+4*_c+6*_d+_y)%7);
_p = (int) (_d+_e);
if (_p<10) { 
_l = (int) (22+_p);
_m = (int) (3);
 }else {
_l = (int) (_p-9);
_m = (int) (4);
 };
// exceptions of the method
if (_l==26 && _m==4) { 
// A computed April 26 becomes April 19.
_l = (int) (19);
 }else if(_l==25 && _m==4 && _d==28 && _e==6 && _a>10) { 
// A computed April 25 becomes April 18, but only when d=28, e=6 and a>10 all hold.
_l = (int) (18);
 };
// Returns the date as a tick value, the same form that DateTime.Add takes in _festivosano.
return mostCurrent._dateutils._setdate(_ba,_ano,_m,_l);
}
// Holiday dates of the year, in the same order as _nombres.
public static anywheresoftware.b4a.objects.collections.List  _festivosano(anywheresoftware.b4a.BA _ba,int _ano1) throws Exception{
anywheresoftware.b4a.objects.collections.List _lista = null;
long _pascua = 0L;
// Must be set before the calls below, because _siguientelunes and _fechapascua take the year from
// _ano.
_ano = _ano1;
_lista = new anywheresoftware.b4a.objects.collections.List();
_lista.Initialize();
// For a year of 10000 or later, the list is returned empty.
if (_ano<10000) { 
// Indices 0–5 are fixed calendar dates, in the same order as entries 0–5 of _nombres.
_lista.Add((Object)(mostCurrent._dateutils._setdate(_ba,_ano,(int) (1),(int) (01))));
_lista.Add((Object)(mostCurrent._dateutils._setdate(_ba,_ano,(int) (5),(int) (1))));
_lista.Add((Object)(mostCurrent._dateutils._setdate(_ba,_ano,(int) (7),(int) (20))));
_lista.Add((Object)(mostCurrent._dateutils._setdate(_ba,_ano,(int) (8),(int) (7))));
_lista.Add((Object)(mostCurrent._dateutils._setdate(_ba,_ano,(int) (12),(int) (8))));
_lista.Add((Object)(mostCurrent._dateutils._setdate(_ba,_ano,(int) (12),(int) (25))));
// Indices 6–12 are each moved to the Monday on or after the given month and day.
_lista.Add((Object)(_siguientelunes(_ba,(int) (1),(int) (6))));
_lista.Add((Object)(_siguientelunes(_ba,(int) (3),(int) (19))));
_lista.Add((Object)(_siguientelunes(_ba,(int) (6),(int) (29))));
_lista.Add((Object)(_siguientelunes(_ba,(int) (8),(int) (15))));
_lista.Add((Object)(_siguientelunes(_ba,(int) (10),(int) (12))));
_lista.Add((Object)(_siguientelunes(_ba,(int) (11),(int) (1))));
_lista.Add((Object)(_siguientelunes(_ba,(int) (11),(int) (11))));
_pascua = 0L;
_pascua = _fechapascua(_ba);
// movable holidays relative to Easter Sunday
_lista.Add((Object)(anywheresoftware.b4a.keywords.Common.DateTime.Add(_pascua,(int) (0),(int) (0),(int) (-7))));
_lista.Add((Object)(anywheresoftware.b4a.keywords.Common.DateTime.Add(_pascua,(int) (0),(int) (0),(int) (-3))));
_lista.Add((Object)(anywheresoftware.b4a.keywords.Common.DateTime.Add(_pascua,(int) (0),(int) (0),(int) (-2))));
_lista.Add((Object)(_pascua));
_lista.Add((Object)(anywheresoftware.b4a.keywords.Common.DateTime.Add(_pascua,(int) (0),(int) (0),(int) (43))));
_lista.Add((Object)(anywheresoftware.b4a.keywords.Common.DateTime.Add(_pascua,(int) (0),(int) (0),(int) (64))));
_lista.Add((Object)(anywheresoftware.b4a.keywords.Common.DateTime.Add(_pascua,(int) (0),(int) (0),(int) (71))));
 };
return _lista;
}
public static _tfestivo[]  _nombres(anywheresoftware.b4a.BA _ba) throws Exception{
_tfestivo[] _n = null;
// The size 20 must equal the number of dates _festivosano adds (6 fixed, 7 moved, 7 Easter-based),
// because callers pair the two by index.
_n = new _tfestivo[(int) (20)];
{
int d0 = _n.length;
for (int i0 = 0;i0 < d0;i0++) {
_n[i0] = new _tfestivo();
}
}
;
// Tipo is set to 1, 2 or 3 as listed here. This code does not use the value further.
_n[(int) (0)].Nombre = "Año Nuevo y Circuncisión de Jesús";
_n[(int) (0)].Tipo = (byte) (3);
_n[(int) (0)].Descripcion = "Religioso, fecha fija";
_n[(int) (1)].Nombre = "Día del trabajo";
_n[(int) (1)].Tipo = (byte) (2);
_n[(int) (1)].Descripcion = "Fiesta nacional, fecha fija";
_n[(int) (2)].Nombre = "Grito de Independencia";
_n[(int) (2)].Tipo = (byte) (2);
_n[(int) (2)].Descripcion = "Fiesta nacional, fecha fija";
_n[(int) (3)].Nombre = "Batalla de Boyaca";
_n[(int) (3)].Tipo = (byte) (2);
_n[(int) (3)].Descripcion = "Fiesta nacional, fecha fija";
_n[(int) (4)].Nombre = "Inmaculada Concepción";
_n[(int) (4)].Tipo = (byte) (1);
_n[(int) (4)].Descripcion = "Religioso, fecha fija";
_n[(int) (5)].Nombre = "Navidad";
_n[(int) (5)].Tipo = (byte) (1);
_n[(int) (5)].Descripcion = "Religioso, fecha fija";
_n[(int) (6)].Nombre = "Epifanía";
_n[(int) (6)].Tipo = (byte) (1);
_n[(int) (6)].Descripcion = "Religioso, siguiente lunes a Enero 6";
_n[(int) (7)].Nombre = "San José";
_n[(int) (7)].Tipo = (byte) (1);
_n[(int) (7)].Descripcion = "Religioso, siguiente lunes a Marzo 19";
_n[(int) (8)].Nombre = "San Pedro y San Pablo";
_n[(int) (8)].Tipo = (byte) (1);
_n[(int) (8)].Descripcion = "Religioso, siguiente lunes a Junio 29";
_n[(int) (9)].Nombre = "Asunción de la Virgen";
_n[(int) (9)].Tipo = (byte) (1);
_n[(int) (9)].Descripcion = "Religioso, siguiente lunes a Agosto 15";
_n[(int) (10)].Nombre = "Día de la Raza";
_n[(int) (10)].Tipo = (byte) (2);
_n[(int) (10)].Descripcion = "Fiesta Nacional, siguiente lunes a Octubre 12";
_n[(int) (11)].Nombre = "Todos los Santos";
_n[(int) (11)].Tipo = (byte) (1);
_n[(int) (11)].Descripcion = "Religioso, siguiente lunes a Noviembre 1";
_n[(int) (12)].Nombre = "Independencia de Cartagena";
_n[(int) (12)].Tipo = (byte) (2);
_n[(int) (12)].Descripcion = "Fiesta Nacional, siguiente lunes a Noviembre 11";
_n[(int) (13)].Nombre = "Domingo de Ramos";
_n[(int) (13)].Tipo = (byte) (1);
_n[(int) (13)].Descripcion = "Religioso, Domingo anterior al Domigo de Pascua";
_n[(int) (14)].Nombre = "Jueves Santo";
_n[(int) (14)].Tipo = (byte) (1);
_n[(int) (14)].Descripcion = "Religioso, Jueves anterior a la Pascua,(Semana Santa)";
_n[(int) (15)].Nombre = "Viernes Santo";
_n[(int) (15)].Tipo = (byte) (1);
_n[(int) (15)].Descripcion = "Religioso, Viernes anterior a la Pascua,(Semana Santa)";
_n[(int) (16)].Nombre = "Domingo de Pascua";
_n[(int) (16)].Tipo = (byte) (1);
_n[(int) (16)].Descripcion = "Religioso, Domingo de resurrección";
_n[(int) (17)].Nombre = "Ascensión de Jesús";
_n[(int) (17)].Tipo = (byte) (1);
_n[(int) (17)].Descripcion = "Religioso, Jueves 40 dias despues de la pascua\n()"+", se celebra el siguiente lunes";
_n[(int) (18)].Nombre = "Corpus Christi";
_n[(int) (18)].Tipo = (byte) (1);
_n[(int) (18)].Descripcion = "Religioso, Jueves 60 dias despues de la pascua\n()"+", se celebra el siguiente lunes";
_n[(int) (19)].Nombre = "Sagrado Corazón de Jesús";
_n[(int) (19)].Tipo = (byte) (1);
_n[(int) (19)].Descripcion = "Religioso, Viernes 67 dias despues de la pascua\n()"+", se celebra el siguiente lunes";
return _n;
}
public static String  _process_globals() throws Exception{
// Resets the shared year. Any helper called before _festivosano therefore works with year 0.
_ano = 0;
return "";
}
// First Monday (day of week 2) on or after the given day of _ano; 0 on error.
public static long  _siguientelunes(anywheresoftware.b4a.BA _ba,int _mes,int _dia) throws Exception{
long _fecha = 0L;
try { 
_fecha = mostCurrent._dateutils._setdate(_ba,_ano,_mes,_dia);
// Steps forward one day at a time. For January 6, 2024 (a Saturday) the loop runs twice and
// returns January 8. A date that is already a Monday is returned unchanged.
while (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_fecha)!=2) {
_fecha = anywheresoftware.b4a.keywords.Common.DateTime.Add(_fecha,(int) (0),(int) (0),(int) (1));
 }
;
return _fecha;
 } 
       catch (Exception e9) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e9);
// On failure the exception is recorded and logged, and the method falls through to return 0.
// _festivosano adds that 0 to its list like any other date.
anywheresoftware.b4a.keywords.Common.LogImpl("27143433",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
return 0L;
}
/**
 * Record for one holiday. Initialize sets IsInitialized and resets the other fields to empty
 * values, while toString formats the fields through BA.TypeToString.
 */
public static class _tfestivo{
public boolean IsInitialized;
public String Nombre;
public byte Tipo;
public String Descripcion;
public void Initialize() {
IsInitialized = true;
Nombre = "";
Tipo = 0;
Descripcion = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
