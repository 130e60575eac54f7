/*
 * Holds a named text body read line by line from a file, with literal $name placeholders that
 * replaceContents swaps for values; OutputFile extends it to write the filled body out.
 */
package branobex.services.tools.builder.object;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class Template {
	private String contents = "";
	private String name = "";
	
	
	public Template(){
		super();
	}
	
	public Template(String name){
		this.setName(name);
		this.setContents("");
	}
	
	public Template(String name, String contents){
		this.setName(name);
		this.setContents(contents);
	}
	
	public void loadContents(String sourceFile) throws Exception, IOException {
		loadContents(new File(sourceFile));
	}
	
	// Load Source
	public void loadContents(File sourceFile) throws Exception, IOException {
		if (sourceFile != null){
			String thisLine = null;

			BufferedReader templateReader = new BufferedReader(new FileReader(sourceFile));
			while ((thisLine = templateReader.readLine()) != null) {
				// Each line is appended to whatever the body already holds and ends in \n, so
				// loading twice doubles the body and a last line without a newline gains one.
				contents += thisLine + "\n";
			}
			
			System.out.println("Template [" + this.name + "] loaded.");
			templateReader.close();
		} else {
			throw new Exception("Template contains a null source file!");
		}
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getContents() {
		return contents;
	}

	public void replaceContents(String pattern, String replacement) {
		// String.replace swaps every literal occurrence, so replaceContents("port", "8080") turns
		// "$port/$port" into "8080/8080".
		contents = contents.replace("$"+pattern, replacement);
	}

	/**
	 * Return a new Template with the same name and contents as this one.
	 */
	@Override
	public Template clone() {
		return new Template(this.getName(), this.getContents());
	}
}
