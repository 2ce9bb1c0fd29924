package com.mimenix.calendario.colombia;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

/**
 * Code module holding the single shared SQLite handle and every query on notes and alarms. All
 * members are static; mostCurrent only gives access to the dateutils module.
 */
public class basedatos extends Object{
    private static basedatos mostCurrent = new basedatos();
    /**
     * Created in Process_Globals and opened by Iniciar. Every method here assumes Iniciar has
     * already run.
     */
    public static SQL _basesql = null;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public b4a.example.dateutils _dateutils = null;
    public main _main = null;
    public festivos _festivos = null;
    public salarma _salarma = null;
    public ralarma _ralarma = null;
    public configuracion _configuracion = null;
    public luna _luna = null;
    public starter _starter = null;
    public widget _widget = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * A code module has no instance to hand out.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Replaces every alarm of a note with the given list: old rows are deleted first, then each
     * new one is inserted. An empty list leaves the note with no alarms. Programar runs
     * afterwards, so the schedule reflects the new set.
     */
    public static String  _actualizaralarmas(anywheresoftware.b4a.BA _ba,long _id_nota,anywheresoftware.b4a.objects.collections.List _nuevasalarmas) throws Exception{
try {
		 //BA.debugLine="Public Sub ActualizarAlarmas(ID_Nota As Long, Nuev";
 //BA.debugLine="basedatos.ExecNonQuery(\"DELETE FROM Alarma WHERE ID_Nota=\" & ID_Nota)";
_basesql.ExecNonQuery("DELETE FROM Alarma WHERE ID_Nota="+BA.NumberToString(_id_nota));
 //BA.debugLine="For a=0 To NuevasAlarmas.Size-1";
{
final int step3 = 1;
final int limit3 = (int) (_nuevasalarmas.getSize()-1);
for (int a = (int) (0); (step3 > 0 && a <= limit3) || (step3 < 0 && a >= limit3); a = ((int)(0 + a + step3))  ) {
// Only Sonido is passed as a bound parameter. The numeric fields are written into the statement
// text.
main._talarma _alarma = null;
 //BA.debugLine="Alarma= NuevasAlarmas.Get(a)";
_alarma = (main._talarma)(_nuevasalarmas.Get(a));
 //BA.debugLine="basedatos.ExecNonQuery (\"INSERT INTO  Alarma (ID";
_basesql.ExecNonQuery2("INSERT INTO  Alarma (ID_Nota,Dia,Hora,Minuto,Sonido) VALUES("+BA.NumberToString(_id_nota)+","+BA.NumberToString(_alarma.Dia)+","+BA.NumberToString(_alarma.Hora)+","+BA.NumberToString(_alarma.Minuto)+",?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_alarma.Sonido}));
 }
};
 //BA.debugLine="Programar";
_programar(_ba);
 } 
       catch (Exception e7) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e7);Common.LogImpl("28388621",BA.ObjectToString(Common.LastException(_ba)),0);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * With Id > 0 the note with that ROWID is updated and Id is returned unchanged. Otherwise a new
 * note is inserted and its id is returned. Returns 0 if any statement fails.
 */
public static long  _agregarnota(anywheresoftware.b4a.BA _ba,long _id,int _year,int _month,int _day,String _nota,long _color,int _tipo) throws Exception{
// A new note's id is read back as the highest ROWID after the insert. ID_Nota is INTEGER PRIMARY
// KEY, so it is the ROWID.
double _maxid = 0;
try {
		 //BA.debugLine="Sub AgregarNota(Id As Long, Year As Int, Month As";
 //BA.debugLine="If Id > 0 Then";
if (_id>0) { 
 //BA.debugLine="basedatos.ExecNonQuery (\"UPDATE Nota SET Ano=\" &";
_basesql.ExecNonQuery2("UPDATE Nota SET Ano="+BA.NumberToString(_year)+",Mes="+BA.NumberToString(_month)+",Dia="+BA.NumberToString(_day)+",Nota=?,Color="+BA.NumberToString(_color)+",Tipo="+BA.NumberToString(_tipo)+" WHERE ROWID ="+BA.NumberToString(_id),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_nota}));
 //BA.debugLine="Return Id";
if (true) return _id;
 }else {
 //BA.debugLine="basedatos.ExecNonQuery (\"INSERT INTO  Nota (Ano,";
_basesql.ExecNonQuery2("INSERT INTO  Nota (Ano,Mes,Dia,Nota,Color,Tipo) VALUES("+BA.NumberToString(_year)+","+BA.NumberToString(_month)+","+BA.NumberToString(_day)+",?,"+BA.NumberToString(_color)+","+BA.NumberToString(_tipo)+")",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_nota}));
 //BA.debugLine="Dim MaxId As Double = basedatos.ExecQuerySingle";
_maxid = (double)(Double.parseDouble(_basesql.ExecQuerySingleResult("SELECT MAX (ROWID) FROM Nota")));
 //BA.debugLine="Return MaxId";
if (true) return (long) (_maxid);
 };
 } 
       catch (Exception e8) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e8);return (long) (0);
		}
;
 //BA.debugLine="End Sub";
return 0L;
}
/**
 * Marks an alarm as rung for one exact time. Dia must equal the time Programar computed so that
 * later lookups match it. The key (ID_Alarma, Dia) rejects a second mark for the same time, and
 * that error is only logged.
 */
public static String  _agregarsono(anywheresoftware.b4a.BA _ba,long _id_alarma,long _dia) throws Exception{
try {
		 //BA.debugLine="Public Sub AgregarSono(ID_Alarma As Long, Dia As L";
 //BA.debugLine="basedatos.ExecNonQuery(\"INSERT INTO AlarmaSono(ID";
_basesql.ExecNonQuery("INSERT INTO AlarmaSono(ID_Alarma,Dia) VALUES ("+BA.NumberToString(_id_alarma)+","+BA.NumberToString(_dia)+")");
 } 
       catch (Exception e7) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e7);Common.LogImpl("28519685",BA.ObjectToString(Common.LastException(_ba)),0);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Creates any missing table, and seeds Nota with sample rows only when Nota is created. The
 * cleanup at the end runs on every call.
 */
public static String  _creartablas(anywheresoftware.b4a.BA _ba) throws Exception{
 //BA.debugLine="Public Sub CrearTablas";
 //BA.debugLine="If NoExiste(\"Nota\") Then";
if (_noexiste(_ba,"Nota")) { 
 //BA.debugLine="basedatos.ExecNonQuery(\"CREATE TABLE Nota (ID_No";
_basesql.ExecNonQuery("CREATE TABLE Nota (ID_Nota INTEGER PRIMARY KEY AUTOINCREMENT, Nota TEXT, Ano INTEGER, Mes INTEGER, Dia INTEGER, Color INTEGER, Tipo INTEGER)");
 //BA.debugLine="basedatos.ExecNonQuery(\"INSERT INTO Nota (Nota, A";
_basesql.ExecNonQuery("INSERT INTO Nota (Nota, Ano, Mes, Dia, Color, Tipo) VALUES ('(Carlos Andres Rivera Soto Birthday) XD', 1979, 6, 20, 4294939089, 2)");
 //BA.debugLine="basedatos.ExecNonQuery(\"INSERT INTO Nota (Nota, A";
_basesql.ExecNonQuery("INSERT INTO Nota (Nota, Ano, Mes, Dia, Color, Tipo) VALUES ('(Laura Sofia Rivera Diaz Birthday) XD', 2006, 7, 3, 4294939089, 2)");
 //BA.debugLine="basedatos.ExecNonQuery(\"INSERT INTO Nota (Nota, A";
_basesql.ExecNonQuery("INSERT INTO Nota (Nota, Ano, Mes, Dia, Color, Tipo) VALUES ('(Elena Isabel Rivera Marin Birthday) XD', 2015, 11, 16, 4294939089, 2)");
 //BA.debugLine="basedatos.ExecNonQuery(\"INSERT INTO Nota (Nota, A";
_basesql.ExecNonQuery("INSERT INTO Nota (Nota, Ano, Mes, Dia, Color, Tipo) VALUES ('(Pedro Luis Moreno) XD', 2003, 10, 21, 4294939089, 2)");
 };
 //BA.debugLine="If NoExiste(\"Alarma\") Then";
if (_noexiste(_ba,"Alarma")) { 
 //BA.debugLine="basedatos.ExecNonQuery(\"CREATE TABLE Alarma (ID_";
_basesql.ExecNonQuery("CREATE TABLE Alarma (ID_Alarma INTEGER PRIMARY KEY AUTOINCREMENT, ID_Nota INTEGER NOT NULL, Dia INTEGER, Hora INTEGER, Minuto INTEGER, Sonido TEXT, FOREIGN KEY (ID_Nota) REFERENCES Nota(ID_Nota) ON DELETE CASCADE)");
 //BA.debugLine="basedatos.ExecNonQuery (\"CREATE INDEX idx_Alarma";
_basesql.ExecNonQuery("CREATE INDEX idx_Alarma_ID_Nota ON Alarma(ID_Nota)");
 };
 //BA.debugLine="If NoExiste (\"AlarmaSono\") Then";
if (_noexiste(_ba,"AlarmaSono")) { 
 //BA.debugLine="basedatos.ExecNonQuery(\"CREATE TABLE AlarmaSono";
_basesql.ExecNonQuery("CREATE TABLE AlarmaSono (ID_Alarma INTEGER NOT NULL, Dia INTEGER, PRIMARY KEY (ID_Alarma, Dia), FOREIGN KEY (ID_Alarma) REFERENCES Alarma(ID_Alarma) ON DELETE CASCADE)");
 //BA.debugLine="basedatos.ExecNonQuery (\"CREATE INDEX idx_AlarmaS";
_basesql.ExecNonQuery("CREATE INDEX idx_AlarmaSono_ID_Alarma ON AlarmaSono(ID_Alarma)");
 };
 //BA.debugLine="basedatos.ExecNonQuery (\"DELETE FROM AlarmaSono WH";
_basesql.ExecNonQuery("DELETE FROM AlarmaSono WHERE Dia < "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (-2),(int) (0))));
 //BA.debugLine="basedatos.ExecNonQuery(\"DELETE FROM Alarma WHERE ID_Nota NOT IN (SELECT ID_Nota FROM Nota)\")";
_basesql.ExecNonQuery("DELETE FROM Alarma WHERE ID_Nota NOT IN (SELECT ID_Nota FROM Nota)");
 //BA.debugLine="End Sub";
return "";
}
/**
 * Alarms are deleted before the note, without relying on ON DELETE CASCADE. SQLite only enforces
 * that when foreign keys are switched on. Programar then runs, so a deleted alarm does not stay
 * scheduled. Returns False and logs if either delete fails.
 */
public static boolean  _eliminarnotayalarmas(anywheresoftware.b4a.BA _ba,long _id) throws Exception{
// ID here is the note's ROWID, which is also the value stored in Alarma.ID_Nota.
try {
		 //BA.debugLine="Public Sub EliminarNotayAlarmas(ID As Long) As Boo";
 //BA.debugLine="basedatos.ExecNonQuery(\"DELETE FROM Alarma WHERE";
_basesql.ExecNonQuery("DELETE FROM Alarma WHERE ID_Nota = "+BA.NumberToString(_id));
 //BA.debugLine="basedatos.ExecNonQuery(\"DELETE FROM Nota WHERE ROW";
_basesql.ExecNonQuery("DELETE FROM Nota WHERE ROWID ="+BA.NumberToString(_id));
_programar(_ba);
 //BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e6) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e6);Common.LogImpl("28585224","Error al eliminar nota: "+BA.ObjectToString(Common.LastException(_ba)),0);
 };
 //BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLine="End Sub";
return false;
}
/**
 * Opens the "Calendario" database in the internal folder, creating the file if needed, and builds
 * the tables. This happens only once per process; later calls do nothing while the handle stays
 * initialized.
 */
public static String  _iniciar(anywheresoftware.b4a.BA _ba) throws Exception{
 //BA.debugLine="Sub Iniciar";
 //BA.debugLine="If basedatos.IsInitialized = False Then";
if (_basesql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLine="basedatos.Initialize(File.DirInternal,\"Calendario";
_basesql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Calendario",anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="CrearTablas";
_creartablas(_ba);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * True when sqlite_master has no object with this name. Any error returns False, so CrearTablas
 * then skips creating that table.
 */
public static boolean  _noexiste(anywheresoftware.b4a.BA _ba,String _tabla) throws Exception{
double _cantidad = 0;
 //BA.debugLine="Sub NoExiste(Tabla As String) As Boolean";
 //BA.debugLine="Try";
try { //BA.debugLine="Dim Cantidad As Double = basedatos.ExecQuerySing";
// The count comes back as text and is parsed as a number.
_cantidad = (double)(Double.parseDouble(_basesql.ExecQuerySingleResult2("SELECT count(name) FROM sqlite_master WHERE name=?",new String[]{_tabla})));
 //BA.debugLine="If Cantidad < 1 Then";
if (_cantidad<1) { 
 //BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
 //BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e8) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e8);//BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 //BA.debugLine="End Sub";
return false;
}
/**
 * Days are stored as 1..31, or as a negative count from the end of the month. MaxDias turns the
 * requested day into that form: in a 30-day month, day 30 gives 30-30+1 = 1 and so matches Dia =
 * -1, and day 29 matches Dia = -2. Ano = -1 or Mes = -1 matches every year or month.
 */
public static anywheresoftware.b4a.sql.SQL.ResultSetWrapper  _notasdia(anywheresoftware.b4a.BA _ba,long _fecha) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _n = null;
int _maxdias = 0;
_n = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// Lists the notes for one day, each with its count of alarms. The LEFT JOIN gives 0 for a note
// with none.
try {
		 //BA.debugLine="Public Sub NotasDia(Fecha As Long) As ResultSet";
 //BA.debugLine="Dim MaxDias As Int = dateutils.NumberofDaysinMont";
_maxdias = (int) (mostCurrent._dateutils._numberofdaysinmonth(_ba,anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_fecha),anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_fecha)));
 //BA.debugLine="MaxDias = MaxDias - DateTime.GetDayOfMonth(Fecha)";
_maxdias = (int) (_maxdias-anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_fecha)+1);
 //BA.debugLine="Dim n As ResultSet=  basedatos.ExecQuery(\"SELECT";
_n = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_n, _basesql.ExecQuery("SELECT N.ROWID AS ID_Nota,N.Nota,N.Color,N.Tipo,COUNT(A.ID_Nota) AS Cantidad FROM Nota N LEFT JOIN Alarma A ON N.ROWID = A.ID_Nota  WHERE (N.Ano = "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_fecha))+" OR N.Ano = -1 ) AND (N.Mes = "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_fecha))+" OR N.Mes = -1) AND (N.Dia = "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_fecha))+" OR N.Dia =-"+BA.NumberToString(_maxdias)+" ) GROUP BY N.ROWID,N.Color,N.Tipo")));
 //BA.debugLine="Return n";
if (true) return _n;
 } 
       catch (Exception e6) {
 //BA.debugLine="Catch";
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e6);
 //BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("27995399",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
// On failure an uninitialized ResultSet is returned, not Null.
return _n;
 };
 //BA.debugLine="End Sub";
return null;
}
/**
 * Returns two parallel lists for the month. L(0) holds one date per matching note and L(1) holds
 * that note's color at the same index. Returns Null if anything fails.
 */
public static anywheresoftware.b4a.objects.collections.List[]  _notasmes(anywheresoftware.b4a.BA _ba,int _year,int _month) throws Exception{
anywheresoftware.b4a.objects.collections.List[] _l = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _n = null;
 //BA.debugLine="Public Sub NotasMes (Year As Int, Month As Int) As";
 //BA.debugLine="Try";
try { //BA.debugLine="Dim L(2) As List";
_l = new anywheresoftware.b4a.objects.collections.List[(int) (2)];
{
int d0 = _l.length;
for (int i0 = 0;i0 < d0;i0++) {
_l[i0] = new anywheresoftware.b4a.objects.collections.List();
}
}
;
 //BA.debugLine="Dim n As ResultSet";
_n = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
 //BA.debugLine="n = basedatos.ExecQuery(\"SELECT Dia,Color FROM Nota WHERE (Ano = \" & Year & \" OR Ano = -1 ) AND (Mes = \" & Month & \" OR Mes = -1) ORDER BY Dia\")";
_n = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_n, _basesql.ExecQuery("SELECT Dia,Color FROM Nota WHERE (Ano = "+BA.NumberToString(_year)+" OR Ano = -1 ) AND (Mes = "+BA.NumberToString(_month)+" OR Mes = -1) ORDER BY Dia")));
 //BA.debugLine="For a = 0 To 1";
{
// Negative days count back from the month end, so Dia = -1 in a 31-day month resolves to 31 + (-1)
// + 1 = 31. This is the reverse of the MaxDias rule in NotasDia.
final int step8 = 1;
final int limit8 = (int) (1);
// Each List wrapper created above is initialized here before any Add is made on it.
for (int _a = (int) (0); (step8 > 0 && _a <= limit8) || (step8 < 0 && _a >= limit8); _a = ((int)(0 + _a + step8))  ) {
 //BA.debugLine="L(a).Initialize";
_l[_a].Initialize();
 }
};
 //BA.debugLine="Do While n.NextRow";
while (_n.NextRow()) {
 //BA.debugLine="If n.GetInt(\"Dia\") > 0 Then";
if (_n.GetInt("Dia")>0) { 
 //BA.debugLine="L(0).Add(dateutils.SetDate(Year, Month, n.GetI";
_l[(int) (0)].Add((Object)(mostCurrent._dateutils._setdate(_ba,_year,_month,_n.GetInt("Dia"))));
 }else {
 //BA.debugLine="L(0).Add(dateutils.SetDate(Year, Month, (dateut";
_l[(int) (0)].Add((Object)(mostCurrent._dateutils._setdate(_ba,_year,_month,(mostCurrent._dateutils._numberofdaysinmonth(_ba,_month,_year)+_n.GetInt("Dia")+1))));
 };
 //BA.debugLine="L(1).Add(n.GetInt(\"Color\"))";
_l[(int) (1)].Add((Object)(_n.GetInt("Color")));
 }
;
 //BA.debugLine="n.Close";
_n.Close();
 //BA.debugLine="Return L";
if (true) return _l;
 } 
       catch (Exception e20) {
 //BA.debugLine="Catch";
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e20);
 //BA.debugLine="Return Null";
if (true) return (anywheresoftware.b4a.objects.collections.List[])(anywheresoftware.b4a.keywords.Common.Null);
 };
 //BA.debugLine="End Sub";
return null;
}
public static String  _process_globals() throws Exception{
 //BA.debugLine="Sub Process_Globals";
 //BA.debugLine="Dim basesql As SQL";
_basesql = new anywheresoftware.b4a.sql.SQL();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Schedules the ralarma service for the nearest alarm that has not rung yet. Only one start is
 * pending at a time, so this must run again whenever alarms change.
 */
public static String  _programar(anywheresoftware.b4a.BA _ba) throws Exception{
long _hoy = 0L;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _n = null;
anywheresoftware.b4a.objects.collections.List _alarmassono = null;
int _maxdias = 0;
main._talarmasono _alarma = null;
String _s = "";
main._talarmasono _a = null;
 //BA.debugLine="Public Sub Programar";
 //BA.debugLine="Try";
try { //BA.debugLine="Dim Hoy As Long = DateTime.now";
// The query's Dia is the note day minus the alarm's Dia offset, so an alarm fires that many days
// before its note. Year, month and shifted day are compared with today's as one date, so a later
// year or month counts whatever its day, and -1 stays a wildcard for this year or month.
_hoy = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 //BA.debugLine="Dim n As ResultSet, AlarmasSono As List";
_n = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// MaxDias is the same count-back value as in NotasDia, taken for today.
_alarmassono = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="AlarmasSono.Initialize";
_alarmassono.Initialize();
 //BA.debugLine="Dim MaxDias As Int = dateutils.NumberofDaysinMont";
_maxdias = (int) (mostCurrent._dateutils._numberofdaysinmonth(_ba,anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_hoy),anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_hoy)));
 //BA.debugLine="MaxDias = MaxDias - DateTime.GetDayOfMonth(Hoy)";
_maxdias = (int) (_maxdias-anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_hoy)+1);
 //BA.debugLine="n= basedatos.ExecQuery(\"SELECT N.ROWID AS ID_Nota,Nota,N.Ano,N.Mes, (N.Dia-A.Dia) AS Dia,A.ROWID AS ID_Alarma,A.Hora,A.Minuto FROM Nota N JOIN Alarma A ON N.ROWID = A.ID_Nota WHERE (N.Ano > \" & DateTime.GetYear(Hoy) & \" Or ((N.Ano = \" & DateTime.GetYear(Hoy) & \" Or N.Ano = -1 ) And (N.Mes > \" & DateTime.GetMonth(Hoy) & \" Or ((N.Mes = \" & DateTime.GetMonth(Hoy) & \" Or N.Mes = -1) And ((N.Dia-A.Dia) >= \" & DateTime.GetDayOfMonth(Hoy) & \" Or (N.Dia-A.Dia) =-\" & MaxDias & \")))))\")";
_n = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_n, _basesql.ExecQuery("SELECT N.ROWID AS ID_Nota,Nota,N.Ano,N.Mes, (N.Dia-A.Dia) AS Dia,A.ROWID AS ID_Alarma,A.Hora,A.Minuto FROM Nota N JOIN Alarma A ON N.ROWID = A.ID_Nota WHERE (N.Ano > "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_hoy))+" Or ((N.Ano = "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_hoy))+" Or N.Ano = -1 ) And (N.Mes > "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_hoy))+" Or ((N.Mes = "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_hoy))+" Or N.Mes = -1) And ((N.Dia-A.Dia) >= "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_hoy))+" Or (N.Dia-A.Dia) =-"+BA.NumberToString(_maxdias)+")))))")));
 //BA.debugLine="Do While n.NextRow";
while (_n.NextRow()) {
 //BA.debugLine="Dim Alarma As talarmasono : Alarma.Initialize";
_alarma = new main._talarmasono();
// Each matched row becomes a candidate alarm at its exact date and time. A wildcard Ano or Mes of -1,
// and a count-back Dia equal to -MaxDias, take today's year, month and day of month.
_alarma.Initialize();
 //BA.debugLine="Alarma.Dia = dateutils.SetDateandtime(n.GetInt(\"";
_alarma.Dia = mostCurrent._dateutils._setdateandtime(_ba,(_n.GetInt("Ano")==-1 ? anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_hoy) : _n.GetInt("Ano")),(_n.GetInt("Mes")==-1 ? anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_hoy) : _n.GetInt("Mes")),(_n.GetInt("Dia")==-_maxdias ? anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_hoy) : _n.GetInt("Dia")),_n.GetInt("Hora"),_n.GetInt("Minuto"),(int) (0));
 //BA.debugLine="Alarma.ID_Alarma = n.GetInt(\"ID_Alarma\")";
_alarma.ID_Alarma = _n.GetInt("ID_Alarma");
 //BA.debugLine="Alarma.Texto = n.GetString(\"Nota\")";
_alarma.Texto = _n.GetString("Nota");
 //BA.debugLine="Dim s As String = basedatos.ExecQuerySingleResul";
_s = _basesql.ExecQuerySingleResult("SELECT 'SI' FROM AlarmaSono WHERE Dia = "+BA.NumberToString(_alarma.Dia)+" AND ID_Alarma="+BA.NumberToString(_alarma.ID_Alarma));
 //BA.debugLine="If s = Null Then AlarmasSono.Add(Alarma) Else If";
if (_s== null) { 
// A row in AlarmaSono for this alarm id and this exact time means it has already rung, so it is
// skipped. No row at all gives a null result.
_alarmassono.Add((Object)(_alarma));}
else if((_s).equals("SI") == false) { 
_alarmassono.Add((Object)(_alarma));};
 }
_n.Close();
// The sort is ascending by time, so index 0 is the earliest pending alarm. The earlier schedule is
// cancelled first, so when nothing is pending none is left.
;
anywheresoftware.b4a.keywords.Common.CancelScheduledService(_ba.processBA == null ? (_ba) : _ba.processBA,(Object)(mostCurrent._ralarma.getObject()));
 //BA.debugLine="If AlarmasSono.Size > 0 Then";
if (_alarmassono.getSize()>0) { 
 //BA.debugLine="AlarmasSono.SortType(\"Dia\",True)";
_alarmassono.SortType("Dia",anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Dim A As talarmasono = AlarmasSono.Get(0)";
_a = (main._talarmasono)(_alarmassono.Get((int) (0)));
// An exact start at A.Dia. The True flag lets it fire even while the device is asleep.
anywheresoftware.b4a.keywords.Common.StartServiceAtExact(_ba.processBA == null ? (_ba) : _ba.processBA,(Object)(mostCurrent._ralarma.getObject()),_a.Dia,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Log(\"Programar alarma para: \" & DateTime.Date(A.D";
anywheresoftware.b4a.keywords.Common.LogImpl("28454190","Programar alarma para: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_a.Dia)+", Hora: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_a.Dia),0);
 };
 } 
       catch (Exception e39) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e39);Common.LogImpl("28454195",BA.ObjectToString(Common.LastException(_ba)),0);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Loads a note's alarms ordered by day, hour and minute. Sonido is read as an integer and returned
 * as its text.
 */
public static anywheresoftware.b4a.objects.collections.List  _traeralarmas(anywheresoftware.b4a.BA _ba,long _id) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _n = null;
main._talarma _a = null;
 //BA.debugLine="Public Sub TraerAlarmas(ID As Long) As List";
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
try {
_n = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_n = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_n, _basesql.ExecQuery("SELECT Dia, Hora, Minuto, Sonido FROM Alarma WHERE ID_Nota="+BA.NumberToString(_id)+" ORDER BY Dia,Hora,Minuto")));
while (_n.NextRow()) {
_a = new main._talarma();
_a.Initialize();
_a.Dia = _n.GetInt("Dia");
_a.Hora = _n.GetInt("Hora");
_a.Minuto = _n.GetInt("Minuto");
_a.Sonido = BA.NumberToString(_n.GetInt("Sonido"));
_l.Add((Object)(_a));
 }
;
_n.Close();
if (true) return _l;
 } 
       catch (Exception e14) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e14);
// On failure the List wraps null, so callers see an uninitialized list rather than Null.
if (true) return (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null));
 };
 //BA.debugLine="End Sub";
return null;
}
/**
 * Same selection as Programar, but for one given day with an exact match on the shifted day.
 * Alarms that already rang are excluded. The result is sorted by time, and on failure whatever was
 * collected so far is returned.
 */
public static anywheresoftware.b4a.objects.collections.List  _traeralarmasdia(anywheresoftware.b4a.BA _ba,long _dia_long) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _n = null;
int _maxdias = 0;
main._talarmasono _alarma = null;
String _s = "";
 //BA.debugLine="Public Sub TraerAlarmasDia (dia_Long As Long) As L";
 //BA.debugLine="Dim l As List: l.Initialize";
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
 //BA.debugLine="Try";
try { //BA.debugLine="Dim n As ResultSet";
_n = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
 //BA.debugLine="Dim MaxDias As Int = dateutils.NumberofDaysinMont";
_maxdias = (int) (mostCurrent._dateutils._numberofdaysinmonth(_ba,anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_dia_long),anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_dia_long)));
 //BA.debugLine="MaxDias = MaxDias - DateTime.GetDayOfMonth(dia_Lo";
_maxdias = (int) (_maxdias-anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_dia_long)+1);
 //BA.debugLine="n= basedatos.ExecQuery(\"SELECT N.ROWID AS ID_Nota";
_n = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_n, _basesql.ExecQuery("SELECT N.ROWID AS ID_Nota,N.Ano,N.Mes, (N.Dia-A.Dia) AS Dia,A.ROWID AS ID_Alarma,A.Hora,A.Minuto FROM Nota N JOIN Alarma A ON N.ROWID = A.ID_Nota WHERE (N.Ano = "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_dia_long))+" Or N.Ano = -1 ) And (N.Mes = "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_dia_long))+" Or N.Mes = -1) And ((N.Dia-A.Dia) = "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_dia_long))+" Or (N.Dia-A.Dia) =-"+BA.NumberToString(_maxdias)+")")));
 //BA.debugLine="Do While n.NextRow";
while (_n.NextRow()) {
 //BA.debugLine="Dim Alarma As talarmasono : Alarma.Initialize";
_alarma = new main._talarmasono();
_alarma.Initialize();
 //BA.debugLine="Alarma.Dia = dateutils.SetDateandtime(n.GetInt(\"";
_alarma.Dia = mostCurrent._dateutils._setdateandtime(_ba,(_n.GetInt("Ano")==-1 ? anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_dia_long) : _n.GetInt("Ano")),(_n.GetInt("Mes")==-1 ? anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_dia_long) : _n.GetInt("Mes")),(_n.GetInt("Dia")==-_maxdias ? anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_dia_long) : _n.GetInt("Dia")),_n.GetInt("Hora"),_n.GetInt("Minuto"),(int) (0));
 //BA.debugLine="Alarma.ID_Alarma = n.GetInt(\"ID_Alarma\")";
_alarma.ID_Alarma = _n.GetInt("ID_Alarma");
 //BA.debugLine="Dim s As String = basedatos.ExecQuerySingleResul";
_s = _basesql.ExecQuerySingleResult("SELECT 'SI' FROM AlarmaSono WHERE Dia = "+BA.NumberToString(_alarma.Dia)+" AND ID_Alarma="+BA.NumberToString(_alarma.ID_Alarma));
 //BA.debugLine="If s = Null Then l.Add(Alarma) Else If s <> \"SI\"";
if (_s== null) { 
// A null result means no AlarmaSono row exists, so the alarm has not rung at this time.
_l.Add((Object)(_alarma));}
else if((_s).equals("SI") == false) { 
_l.Add((Object)(_alarma));};
 }
;
_n.Close();
 //BA.debugLine="l.SortType(\"Dia\",True)";
_l.SortType("Dia",anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e24) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e24);Common.LogImpl("28126491",BA.ObjectToString(Common.LastException(_ba)),0);
 };
 //BA.debugLine="Return l";
if (true) return _l;
 //BA.debugLine="End Sub";
return null;
}
/**
 * One row for the note, plus Cantidad, its number of alarms. On failure an uninitialized ResultSet
 * is returned.
 */
public static anywheresoftware.b4a.sql.SQL.ResultSetWrapper  _traernota(anywheresoftware.b4a.BA _ba,long _id) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _n = null;
_n = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
try {
		 //BA.debugLine="Public Sub TraerNota(ID As Long) As ResultSet 'N.";
 //BA.debugLine="Return basedatos.ExecQuery(\"SELECT N.ROWID AS ID_";
if (true) return (anywheresoftware.b4a.sql.SQL.ResultSetWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _basesql.ExecQuery("SELECT N.ROWID AS ID_Nota,N.Ano,N.Mes,N.Dia,N.Nota,N.Color,N.Tipo,COUNT(A.ID_Nota) AS Cantidad FROM Nota N LEFT JOIN Alarma A ON N.ROWID = A.ID_Nota WHERE N.ROWID="+BA.NumberToString(_id)+" GROUP BY N.Ano,N.Mes,N.Dia,N.Nota,N.Color,N.Tipo")));
 } 
       catch (Exception e4) {
 //BA.debugLine="Catch";
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e4);
 //BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("28192005",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
return _n;
 };
 //BA.debugLine="End Sub";
return null;
}
/**
 * Finds the note that owns an alarm. An unknown alarm id gives an empty result.
 */
public static anywheresoftware.b4a.sql.SQL.ResultSetWrapper  _traernotadealarma(anywheresoftware.b4a.BA _ba,long _id_alarma) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _n = null;
_n = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
try {
		 //BA.debugLine="Public Sub TraerNotadeAlarma(ID_Alarma As Long) As";
 //BA.debugLine="Return basedatos.ExecQuery(\"SELECT N.ROWID AS ID_";
if (true) return (anywheresoftware.b4a.sql.SQL.ResultSetWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _basesql.ExecQuery("SELECT N.ROWID AS ID_Nota,N.Ano,N.Mes,N.Dia,N.Nota,N.Color,N.Tipo FROM Nota N JOIN Alarma A ON N.ROWID = A.ID_Nota WHERE A.ROWID="+BA.NumberToString(_id_alarma))));
 } 
       catch (Exception e4) {
 //BA.debugLine="Catch";
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e4);
 //BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("28257541",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
// On failure an uninitialized ResultSet is returned, not Null.
return _n;
 };
 //BA.debugLine="End Sub";
return null;
}
}
