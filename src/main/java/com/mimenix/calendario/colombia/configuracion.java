/*
 * Keeps application settings as a string-to-string map that is loaded lazily from a file in the
 * app's internal directory and written back only on request. _process_globals must run first: it
 * sets the file name and creates the map object uninitialized, and the other methods test that
 * uninitialized state to decide whether to load the file. Reads and writes both go through the
 * in-memory map, and _setsetting changes only memory, so _savesettings has to be called for a
 * change to reach the file.
 */
package com.mimenix.calendario.colombia;

import anywheresoftware.b4a.BA;

public class configuracion
{
private static configuracion mostCurrent = new configuracion();

///configuracion settings
public static  String  _settingsfilename = "";
/**
 * Stays uninitialized until a read finds the file or a write happens. While it is uninitialized,
 * every read checks the file again.
 */
public static anywheresoftware.b4a.objects.collections.Map  _settings = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.mimenix.calendario.colombia.main _main = null;
public com.mimenix.calendario.colombia.festivos _festivos = null;
public com.mimenix.calendario.colombia.salarma _salarma = null;
public com.mimenix.calendario.colombia.basedatos _basedatos = null;
public com.mimenix.calendario.colombia.ralarma _ralarma = null;
public com.mimenix.calendario.colombia.luna _luna = null;
public com.mimenix.calendario.colombia.starter _starter = null;
public com.mimenix.calendario.colombia.widget _widget = null;
public com.mimenix.calendario.colombia.b4xpages _b4xpages = null;
public com.mimenix.calendario.colombia.b4xcollections _b4xcollections = null;
public com.mimenix.calendario.colombia.httputils2service _httputils2service = null;
public com.mimenix.calendario.colombia.xuiviewsutils _xuiviewsutils = null;
/**
 * Only raises an exception, because this module is used through its static methods and has no
 * object to return.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _getsetting(anywheresoftware.b4a.BA _ba,String _key) throws Exception{
return _getsetting2(_ba,_key,"");
}
// Settings are loaded lazily from the internal file; keys are stored in lower case.
public static String  _getsetting2(anywheresoftware.b4a.BA _ba,String _key,String _defaultvalue) throws Exception{
if (_settings.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfilename)==anywheresoftware.b4a.keywords.Common.False) { 
// When there is no file and no loaded map, the default is returned without initializing the map,
// so a file created later is still picked up by the next read.
return _defaultvalue;
 }else {
_settings = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfilename);
 };
 };
// Keys are lower-cased on both read and write, so "Tema" and "tema" name the same entry; a missing
// key yields the default value.
return BA.ObjectToString(_settings.GetDefault((Object)(_key.toLowerCase()),(Object)(_defaultvalue)));
}
public static String  _process_globals() throws Exception{
_settingsfilename = "config.dat";
_settings = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _savesettings(anywheresoftware.b4a.BA _ba) throws Exception{
// If nothing was ever loaded or set, nothing is written and an existing file is left untouched.
if (_settings.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfilename,_settings);
 };
return "";
}
public static String  _setsetting(anywheresoftware.b4a.BA _ba,String _key,String _objectvalue) throws Exception{
if (_settings.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfilename)) { 
_settings = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfilename);
 }else {
// With no file yet, an empty map is started, and _savesettings will later create the file from it.
_settings.Initialize();
 };
 };
_settings.Put((Object)(_key.toLowerCase()),(Object)(_objectvalue));
return "";
}
}
