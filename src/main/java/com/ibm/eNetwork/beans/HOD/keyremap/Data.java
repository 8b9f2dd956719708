/*
 * Holds a key-remapping model in four layered property tables: non-typematic keys, hash key to
 * function, function to group, and function to message key. Set the code page and session type
 * first, because addFunction filters by code-page flags and addMapping consults isVT when each
 * entry is added. parseFunctionList must run before parseMapFile, since addMapping drops any
 * function not already in functionToGroup. apply, cancel, reset and clear forward to all four
 * tables, and notifyChanged informs observers and applies when autoApply is set. Static helpers
 * convert between key events, hash keys of the form "one prefix letter plus decimal key code", and
 * display text.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

public class Data extends Observable  {
	
	// Tokens/constants used to indicate various things, most generally,
	// characteristics of something in context (such as function
	// groups in the case of the function group
	// tokens). These differ from locale-dependent
	// labels for display.
	
	public static final String HOST  = "host";
	public static final String CHAR  = "char";
	public static final String CUSTOM  = "custom";
	public static final String APPLET  = "applet";
	public static final String MACRO  = "macro";
	public static final String MENU  = "menu";
	
	// Used to separate subparts that have been combined
	// into a single string.
	
	public static final String SEPARATOR  = "|";
	public static final String CUSTOM_KEY_FUNCTION = "CustomKeyFunction";
	
	/**
	 * Key codes of the four modifier keys; isModifier and getText treat this same set of keys as
	 * modifiers in their own right.
	 */
	public static final int[] MODIFIERS  = {
		KeyEvent.VK_CONTROL,
		KeyEvent.VK_ALT,
		KeyEvent.VK_SHIFT,
		KeyEvent.VK_META
	};
	
	/**
	 * Each hash key is stored mapped to itself, so only the presence of a value matters to
	 * isNonTypematicKey.
	 */
	private LayeredProperties nonTypematicKeys;

// Data
//	nonTypematicKeys (hash table) string/string
//	hashKeyToFunction (hash table) string/string
//	functionToGroup (hash table) string/string
//	functionToFunctionMRIKey (hash table) string/string
	
	private LayeredProperties hashKeyToFunction;
	/**
	 * Doubles as the registry of known functions: functions(), groups() and addMapping all read
	 * it.
	 */
	private LayeredProperties functionToGroup;
	/**
	 * getFunctionText resolves the message key held here through the "keyremap" message group of
	 * the environment.
	 */
	private LayeredProperties functionToFunctionMRIKey;
	
	// Auto 'apply' setting
	
	public boolean autoApply;
	
	// Session type
	
	public boolean isVT;
	
	// Code page
	
	public boolean isBIDI;
	/**
	 * setCodePage recomputes these flags together with isBIDI. checkStateFlags reads only BIDI,
	 * DBCS, Euro, Hindi and Thai; isJapan and isKorea are set but not read by the code here.
	 */
	public boolean isDBCS;
	public boolean isEuro;
	public boolean isThai;
	public boolean isHindi;
	public boolean isJapan;
	public boolean isKorea;
	
	public Data() {
		
		super();
		
		// Create layered data stores
		
		nonTypematicKeys = new LayeredProperties();
		hashKeyToFunction = new LayeredProperties();
		functionToGroup = new LayeredProperties();
		functionToFunctionMRIKey = new LayeredProperties();
		
		// Defaults
		
		autoApply = false;
		isVT = false;
		isBIDI = false;
		isDBCS = false;
		isEuro = false;
		isThai = false;
		isHindi = false;
		isJapan = false;
		isKorea = false;
		
	}
	
	// Auto 'apply' setting
	
	public void setAutoApply(boolean b) {
		
		autoApply = b;
		
	}
	
	// Session type
	
	public void setSessionType(String type) {
		
		// Only the exact string "3" marks a VT session; a null type throws NullPointerException.
		isVT = type.equals("3");
		
	}
	
	// Code page
	
	public void setCodePage(String page) {
		
		// The flags affect only functions added afterwards, because functions rejected by
		// checkStateFlags are never stored.
		isBIDI = CodePage.isBIDICodePage(page);
		isDBCS = CodePage.isDBCSCodePage(page);
		isEuro = CodePage.isEUROCodePage(page);
		isThai = CodePage.isTHAICodePage(page);
		isHindi = CodePage.isHindiCodePage(page);
		isJapan = CodePage.isJAPANCodePage(page);
		isKorea = CodePage.isKOREACodePage(page);
		
	}
	
	// nonTypematicKeys
	
	public void addNonTypematicKey(String hashKey, int layer) {
		
		// The value is the key itself and serves only as a non-null marker.
		nonTypematicKeys.putProperty(hashKey, hashKey, layer);
		
	}
	
	public void removeNonTypematicKey(String hashKey, int layer) {
		
		nonTypematicKeys.removeProperty(hashKey, layer);
		
	}
	
	public boolean isNonTypematicKey(String hashKey) {
		
		if (nonTypematicKeys.getProperty(hashKey) == null)
			return false;
		return true;
		
	}
	
	public boolean isDefaultNonTypematicKey(String hashKey) {
		
		return nonTypematicKeys.isDefault(hashKey);
		
	}
	
	public Enumeration nonTypematicKeys() {
		
		return nonTypematicKeys.propertyNames();
		
	}
	
	public Enumeration saveNonTypematicKeys() {
		
		return nonTypematicKeys.savePropertyNames();
		
	}
	
	// functionToGroup
	// functionToFunctionMRIKey
	
	public void addFunction(String function, String value, int layer) {
		
		// The tokenizer returns the "|" separators as tokens, so separators can be counted and
		// empty fields left null. Example "D|char|A|B|C": state "D", group "char", MRIKey "A"; the
		// third "|" raises the count to 3 and is dropped, "B" is appended to give "AB", and every
		// later "|" is appended too, giving "AB|C".
		String state = null;
		String group = null;
		String MRIKey = null;
		
		if (value != null) {
			
			// value has the form state|group|MRIKey
			StringTokenizer valueTokenizer = new StringTokenizer(value, SEPARATOR, true);
			
			int tokenNumber = 0;
			String token = null;
			while (valueTokenizer.hasMoreTokens()) {
				token = valueTokenizer.nextToken();
				if ((tokenNumber < 3) && token.equals(SEPARATOR))
					tokenNumber++;
				else {
					switch(tokenNumber) {
						case 0: {
							state = token;
							break;
						}
						case 1: {
							group = token;
							break;
						}
						default: {
							if (MRIKey == null)
								MRIKey = token;
							else
								MRIKey = MRIKey+token;
						}
					}
				}
			}
		}
		
		// Without a group, a one-character function name is treated as a character, e.g. "a" goes
		// to CHAR and "Enter" goes to HOST.
		if (group == null) {
			if ((function.length()) == 1)
				group = CHAR;
			else
				group = HOST;
		}
		
		// Without an explicit message key, the function name itself is used as the key.
		if (MRIKey == null)
			MRIKey = function;
		
		addFunction(function, state, group, MRIKey, layer);
		
	}
	
	public void addFunction(String function, String state, String group, String MRIKey, int layer) {
		
		// When the state is rejected, neither table is written, so the function stays unknown and
		// addMapping will later refuse it.
		if (checkStateFlags(state)) {
			functionToGroup.putProperty(function, group, layer);
			functionToFunctionMRIKey.putProperty(function, MRIKey, layer);
		}
		
	}
	
	public void removeFunction(String function, int layer) {
		
		functionToGroup.removeProperty(function, layer);
		functionToFunctionMRIKey.removeProperty(function, layer);
		// getMappings copies the matching keys into a Vector first, so removing mappings does not
		// alter the enumeration being walked.
		Enumeration mappings = getMappings(function);
		while (mappings.hasMoreElements())
			removeMapping((String)mappings.nextElement(), layer);
		
	}
	
	public boolean isDefaultFunction(String function) {
		
		return functionToGroup.isDefault(function);
		
	}
	
	public Enumeration functions() {
		
		return functionToGroup.propertyNames();
		
	}
	
	public Enumeration saveFunctions() {
		
		return functionToGroup.savePropertyNames();
		
	}
	
	public String getFunctionText(String function, BaseEnvironment env) {
		
		return env.getMessage("keyremap", functionToFunctionMRIKey.getProperty(function));
		
	}
	
	public String getFunctionMRIKey(String function) {
		
		return functionToFunctionMRIKey.getProperty(function);
		
	}
	
	public String getGroup(String function) {
		
		return functionToGroup.getProperty(function);
		
	}
	
	public Enumeration groups() {
		
		// A Hashtable keyed by group removes duplicates; the order of the returned groups is
		// unspecified.
		Hashtable groups = new Hashtable();
		
		Enumeration functions = functions();
		while (functions.hasMoreElements())
			groups.put(getGroup((String)functions.nextElement()), "");
		
		return groups.keys();
		
	}
	
	// hashKeyToFunction
	
	public void addMapping(String hashKey, String function, int layer) {
		
		// The function must already be registered in functionToGroup, otherwise the mapping is
		// silently ignored.
		if (functionToGroup.getProperty(function) != null) {
			
			// For VT sessions, some Ctrl keys are not mapped on layer 2
			if (!isVT || layer != 2)
				hashKeyToFunction.putProperty(hashKey, function, layer);
			else {
				// In a VT session on layer 2 these nine Ctrl-prefixed hash keys are skipped, so no
				// layer-2 mapping is stored for them.
				if (!hashKey.equals("C65") && !hashKey.equals("C67") &&
				!hashKey.equals("C72") && !hashKey.equals("C74") &&
				!hashKey.equals("C77") && !hashKey.equals("C80") &&
				!hashKey.equals("C81") && !hashKey.equals("C85") &&
				!hashKey.equals("C86") )
					hashKeyToFunction.putProperty(hashKey, function, layer);
			}
		}
		
	}
	
	public void removeMapping(String hashKey, int layer) {
		
		hashKeyToFunction.removeProperty(hashKey, layer);
		
	}
	
	public String getMapping(String hashKey) {
		
		return hashKeyToFunction.getProperty(hashKey);
		
	}
	
	public Enumeration getMappings(String function) {
		
		// Finds keys by a linear scan of every mapped key, comparing the current value of each
		// against the function.
		Vector mappings = new Vector();
		
		String currentHashKey;
		String mappedFunction;
		Enumeration hashKeys = hashKeyToFunction.propertyNames();
		while (hashKeys.hasMoreElements()) {
			
			currentHashKey = (String)hashKeys.nextElement();
			mappedFunction = hashKeyToFunction.getProperty(currentHashKey);
			
			if (function.equals(mappedFunction))
				mappings.addElement(currentHashKey);
			
		}
		
		return mappings.elements();
		
	}
	
	public boolean hasMappings(String function) {
		
		return getMappings(function).hasMoreElements();
		
	}
	
	public void resetMapping(String hashKey) {
		
		hashKeyToFunction.resetProperty(hashKey);
		
	}
	
	public boolean isDefaultMapping(String hashKey) {
		
		return hashKeyToFunction.isDefault(hashKey);
		
	}
	
	public Enumeration keys() {
		
		return hashKeyToFunction.propertyNames();
		
	}
	
	public Enumeration saveKeys() {
		
		return hashKeyToFunction.savePropertyNames();
		
	}
	
	// Properties file functions (auxiliary)
	
	public void parseFunctionList(Hashtable input) {
		
		Enumeration functionList = input.keys();
		String function;
		while (functionList.hasMoreElements()) {
			function = (String)functionList.nextElement();
			// Every function from the list is added on layer 2; the Hashtable order does not
			// matter because each entry is handled on its own.
			addFunction(function, (String)input.get(function), 2);
		}
		
	}
	
	public void parseMapFile(String[] props) {
		
		for (int i=0; i<props.length; i++) {
			try {
				// "=" is returned as a token, so a function containing "=" is rebuilt: "S10=a=b"
				// gives key "S10" and function "a=b". A line without "=" or with nothing after it
				// raises NoSuchElementException and is skipped.
				StringTokenizer tokenizer = new StringTokenizer(props[i], "=", true);
				String hashKey = ((String)tokenizer.nextElement()).trim();
				tokenizer.nextElement();
				String function = (String)tokenizer.nextElement();
				while (tokenizer.hasMoreElements())
					function = function+tokenizer.nextElement();
				addMapping(hashKey, function.trim(), 2);
			}
				catch (NoSuchElementException ex) {}
		}
		
	}
	
	// All data
	
	public void apply() {
		
		nonTypematicKeys.apply();
		hashKeyToFunction.apply();
		functionToGroup.apply();
		functionToFunctionMRIKey.apply();
		
	}
	
	public void cancel() {
		
		nonTypematicKeys.cancel();
		hashKeyToFunction.cancel();
		functionToGroup.cancel();
		functionToFunctionMRIKey.cancel();
		
	}
	
	public void reset() {
		
		nonTypematicKeys.reset();
		hashKeyToFunction.reset();
		functionToGroup.reset();
		functionToFunctionMRIKey.reset();
		
	}
	
	// Use only when creating new data (as when reloading)
	
	public void clear() {
		
		nonTypematicKeys.clear();
		hashKeyToFunction.clear();
		functionToGroup.clear();
		functionToFunctionMRIKey.clear();
		
	}
	
	// Notifies observers of a change and applies it
	// when auto apply is on.
	
	public void notifyChanged(Object info) {
		
		// Observable sends no notification unless setChanged is called first. Apply runs after
		// observers are told, so during the callback the change is not yet applied.
		setChanged();
		notifyObservers(info);
		
		// Auto apply
		if (autoApply) apply();
		
	}
	
	// Utility routines
	
	private boolean checkStateFlags(String flags) {
		
		// A null state accepts the function. Otherwise it is accepted if any listed letter matches
		// a set flag: "BD" on a DBCS page is true, and "X" is always false.
		if ((flags == "") || (flags == null)) return true;
		
		boolean useFunction = false;
		
		if (flags.indexOf("B") != -1)
			useFunction |= isBIDI;
		if (flags.indexOf("D") != -1)
			useFunction |= isDBCS;
		if (flags.indexOf("E") != -1)
			useFunction |= isEuro;
		if (flags.indexOf("H") != -1)
			useFunction |= isHindi;
		if (flags.indexOf("T") != -1)
			useFunction |= isThai;
		
		return useFunction;
		
	}
	
	/**
	 * Produces the letters checkStateFlags reads, in the order B, D, E, H, T; a BIDI Euro page
	 * gives "BE".
	 */
	public String getCodePageFlags() {
		
		String flags = "";
		
		if (isBIDI)
			flags += "B";
		if (isDBCS)
			flags += "D";
		if (isEuro)
			flags += "E";
		if (isHindi)
			flags += "H";
		if (isThai)
			flags += "T";
		
		return flags;
		
	}
	
	public static final String getText(String str, BaseEnvironment env) {
		
		// The first character is the modifier prefix and the rest is the decimal key code: "D112"
		// gives CTRL|SHIFT and 112. A non-numeric remainder throws NumberFormatException.
		int modifiers = modifiers(str);
		int keyCode = (new Integer(str.substring(1))).intValue();
		
		return getText(modifiers, keyCode, env);
		
	}
	
	public static final String getText(KeyEvent event, BaseEnvironment env) {
		
		return getText(event.getModifiers(), event.getKeyCode(), env);
		
	}
	
	public static final String getText(int modifiers, int keyCode, BaseEnvironment env) {
		
		// If the key itself is a modifier, remove its own modifier mask
		
		switch (keyCode) {
			// Removes the key's own mask so that pressing Shift alone gives modifiers 0 and shows
			// only the key text, not Shift+Shift.
			case KeyEvent.VK_CONTROL:
				modifiers = modifiers & ~KeyEvent.CTRL_MASK;
				break;
			case KeyEvent.VK_ALT:
				modifiers = modifiers & ~KeyEvent.ALT_MASK;
				break;
			case KeyEvent.VK_SHIFT:
				modifiers = modifiers & ~KeyEvent.SHIFT_MASK;
				break;
			case KeyEvent.VK_META:
				modifiers = modifiers & ~KeyEvent.META_MASK;
				break;
			default:
				break;
		}
		
		String modifiersText = getKeyModifiersText(modifiers, env);
		String keyText = getKeyText(keyCode, env);
		
		if (modifiersText.equals(""))
			return keyText;
		else
			return modifiersText+"+"+keyText;
		
	}
	
	public static final String getKeyText(String str, BaseEnvironment env) {
		
		int keyCode = (new Integer(str)).intValue();
		
		return getKeyText(keyCode, env);
		
	}
	
	public static final String getKeyText(int keyCode, BaseEnvironment env) {
		
		String key = KeyEvent.getKeyText(keyCode);
		
		// On Windows (but not OS/2) the minus key is shown as "-"
		boolean isWindows = (File.separatorChar == '\\')
		&& (System.getProperty("os.name").compareTo("OS/2") != 0);
		
		if (isWindows && (keyCode == KeyEvent.VK_MINUS))
			key = "-";
		
		return key.trim();
		
	}
	
	public static final String getKeyModifiersText(int modifiers, BaseEnvironment env) {
		
		// The hash-key prefix doubles as the message key. When getMessage returns that key
		// unchanged, no translation exists and the AWT text is used instead.
		if (modifiers==0) return "";
		
		String hashKey = hashKeyPrefix(modifiers);
		String modifiersText = env.getMessage("keysandmodifiers", hashKey);
		if (modifiersText.equals(hashKey))
			modifiersText = KeyEvent.getKeyModifiersText(modifiers);
		
		return modifiersText.trim();
		
	}
	
	public static final String hashKey(KeyEvent event) {
		
		// Example: Ctrl+Shift with key code 112 gives "D112", and no modifiers gives "B112".
		return hashKeyPrefix(event.getModifiers())+event.getKeyCode();
		
	}
	
	public static final boolean isModifier(String keyText) {
		
		return isModifier((new Integer(keyText)).intValue());
		
	}
	
	public static final boolean isModifier(int keyCode) {
		
		switch (keyCode) {
			case KeyEvent.VK_CONTROL:
			case KeyEvent.VK_ALT:
			case KeyEvent.VK_SHIFT:
			case KeyEvent.VK_META:
				return true;
			default:
				return false;
		}
		
	}
	
	public static final int modifiers(String hashKey) {
		
		// The inverse of hashKeyPrefix. Any letter not listed, including "B", yields 0, so "B"
		// hash keys round-trip to no modifiers.
		switch (hashKey.charAt(0)) {
			case 'A': return KeyEvent.ALT_MASK;
			case 'C': return KeyEvent.CTRL_MASK;
			case 'D': return KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK;
			case 'E': return KeyEvent.META_MASK | KeyEvent.SHIFT_MASK;
			case 'F': return KeyEvent.META_MASK | KeyEvent.CTRL_MASK;
			case 'G': return KeyEvent.META_MASK | KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK;
			case 'H': return KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK;
			case 'I': return KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK;
			case 'J': return KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK;
			case 'K': return KeyEvent.ALT_MASK | KeyEvent.META_MASK;
			case 'L': return KeyEvent.ALT_MASK | KeyEvent.META_MASK | KeyEvent.SHIFT_MASK;
			case 'M': return KeyEvent.META_MASK;
			case 'N': return KeyEvent.ALT_MASK | KeyEvent.META_MASK | KeyEvent.CTRL_MASK;
			case 'O': return KeyEvent.ALT_MASK | KeyEvent.META_MASK | KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK;
			case 'S': return KeyEvent.SHIFT_MASK;
			default: return 0;
		}
		
	}
	
	public static final String hashKeyPrefix(int modifiers) {
		
		// Only these exact mask combinations have letters. Any other value, including 0 or a
		// combination carrying extra bits, falls through to "B".
		switch (modifiers) {
			case KeyEvent.SHIFT_MASK: return "S";
			case KeyEvent.CTRL_MASK: return "C";
			case KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK: return "D";
			case KeyEvent.META_MASK: return "M";
			case KeyEvent.META_MASK | KeyEvent.SHIFT_MASK: return "E";
			case KeyEvent.META_MASK | KeyEvent.CTRL_MASK: return "F";
			case KeyEvent.META_MASK | KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK: return "G";
			case KeyEvent.ALT_MASK: return "A";
			case KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK: return "H";
			case KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK: return "I";
			case KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK: return "J";
			case KeyEvent.ALT_MASK | KeyEvent.META_MASK: return "K";
			case KeyEvent.ALT_MASK | KeyEvent.META_MASK | KeyEvent.SHIFT_MASK: return "L";
			case KeyEvent.ALT_MASK | KeyEvent.META_MASK | KeyEvent.CTRL_MASK: return "N";
			case KeyEvent.ALT_MASK | KeyEvent.META_MASK | KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK: return "O";
			default: return "B";
		}
		
	}
	
}
