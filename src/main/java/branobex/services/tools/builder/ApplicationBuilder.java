/*
 * Generates files from templates: build reads the rows of variables.csv in an input directory,
 * fills every other file there once per row by replacing each $name placeholder, and writes the
 * results to an output directory whose base main reads from builder.properties.
 */
package branobex.services.tools.builder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import branobex.services.tools.builder.object.OutputFile;
import branobex.services.tools.builder.object.Template;
import branobex.services.tools.builder.object.Variables;

public class ApplicationBuilder {
	
	/**
	 * Class.getResourceAsStream looks up a name without a leading slash beside this class's
	 * package; a read error is printed, and whatever was loaded so far is returned.
	 */
	public Properties readPropertiesFile(String fileName) throws IOException {
		   InputStream in = null;
		   Properties prop = new Properties();
		   try {
		       in = getClass().getResourceAsStream(fileName);
		       prop.load(in);
		   } catch (FileNotFoundException fnfe) {
		         fnfe.printStackTrace();
		   } catch (IOException ioe) {
		         ioe.printStackTrace();
		   } finally {
		         if (in != null) {
		             in.close();
		         }
		   }
		   return prop;
	}

	// Fill every template in inputDirectory with every row of its variables.csv, and write each
	// result to outputDirectory as <the row's first value>_<template's name>
	public static void build(String inputDirectory, String outputDirectory) throws IOException, Exception {
		Variables variables = new Variables();
		variables.loadContents(inputDirectory + "variables.csv");
		new File(outputDirectory).mkdirs();
		for (File file : new File(inputDirectory).listFiles()) {
			if (!file.isFile() || file.getName().equals("variables.csv"))
				continue;
			Template template = new Template(file.getName());
			template.loadContents(file);
			for (Map<String, String> row : variables.getVarMaps()) {
				OutputFile outputFile = new OutputFile(template);
				// Names are replaced in header order, so with names host and hostname, $host goes
				// first and also rewrites the start of $hostname.
				for (String name : variables.getVarNames()) {
					if (row.containsKey(name))
						outputFile.replaceContents(name, row.get(name));
				}
				// For header app,host and row billing,h1, template deploy.sh becomes
				// output/billing_deploy.sh; rows sharing a first value overwrite one another's
				// file.
				String outFile = outputDirectory + row.get(variables.getVarNames().get(0)) + "_" + template.getName();
				outputFile.writeContents(outFile, outputDirectory);
				System.out.println("Output [" + outFile + "] written.");
			}
		}
	}

	public static void main(String[] args) throws IOException, Exception {
		Properties prop = new ApplicationBuilder().readPropertiesFile("builder.properties");
		String baseDirectory = prop.getProperty("baseDirectory");
		build(baseDirectory + "input/", baseDirectory + "output/");
	}

}
