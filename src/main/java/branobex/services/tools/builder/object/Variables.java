package branobex.services.tools.builder.object;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// A Simple Object holding the values used for key/value replacement
public class Variables {
	private final static String DEFAULT_DELIMITER = ",";
	
	private List<String> varNames;
	private List<Map<String, String>> varMaps = new ArrayList<Map<String,String>>();
	
	
	public List<String> getVarNames() {
		return varNames;
	}

	public void setVarNames(List<String> varNames) {
		this.varNames = varNames;
	}

	public List<Map<String, String>> getVarMaps() {
		return varMaps;
	}

	public void setVarMaps(List<Map<String, String>> varMaps) {
		this.varMaps = varMaps;
	}

	public void loadContents(String sourceFile) throws Exception, IOException {
		loadContents(new File(sourceFile));
	}
	
	public void loadContents(String sourceFile, String delimiter) throws Exception, IOException {
		loadContents(new File(sourceFile), delimiter);
	}

	// Load the variables
	public void loadContents(File sourceFile) throws Exception, IOException {
		loadContents(sourceFile, DEFAULT_DELIMITER);
	}
	
	// 	Iterate thru the input looking for the var names
	//		If found, store in map and then store map in list
	public void loadContents(File sourceFile, String delimiter) throws Exception, IOException {
		
		// A null file loads nothing and throws nothing.
		if (sourceFile != null){
			BufferedReader variableReader = null;
			boolean headerLoaded = false;	// Record whether or not we've loaded the headers yet
			String thisLine = null;

			// Iterate through each line of the file,
			// store key/value pairs into a map
			// 	the header values in the file will be the keyset
			// 	append each map into an ArrayList
			System.out.println("Loading variables into memory...");
			variableReader = new BufferedReader(new FileReader(sourceFile));
			try {
				// Rows are appended to varMaps, so repeated loads accumulate rows, while varNames is
				// replaced by each file's header.
				while ((thisLine = variableReader.readLine()) != null) {
					if(!headerLoaded){
						// split takes a regular expression, so a delimiter such as "|" or "." must be
						// escaped. Trailing empty fields are dropped, so "a,b,," yields two names. The
						// resulting list is fixed-size, so adding to getVarNames() fails.
						varNames = Arrays.asList(thisLine.split(delimiter));
						headerLoaded = true;
					}  else {
						// Temporarily store the line into a list
						List<String> contents = Arrays.asList(thisLine.split(delimiter));
						
						// Construct the map
						Iterator<String> varIterator = varNames.iterator();
						Iterator<String> contentIterator = contents.iterator();
						Map<String, String> contentMap = new HashMap<String, String>();
						// Pairing is by position and stops at the shorter list. Extra values or
						// unmatched names are dropped, a warning is printed, and the partial map is
						// still added. An empty line maps only the first name, to "".
						while(varIterator.hasNext() && contentIterator.hasNext()){
							// If a header name appears twice, the later column's value wins.
							contentMap.put(varIterator.next(), contentIterator.next());
						}
						
						// Check again to see if there is an size differences
						if(varIterator.hasNext() || contentIterator.hasNext())
							System.err.println("Size differences between header and content detected!");
						
						// Add this map into the array
						varMaps.add(contentMap);
					}
				}
			} finally {
				// Closes the file even when a read fails.
				variableReader.close();
			}
			
			System.out.println("Variables loaded.");
		}
	}

}
