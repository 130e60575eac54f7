/*
 * Runs each builder's main after pointing its inputDirectory and outputDirectory fields at
 * temporary folders, then checks the files it writes. A variables.csv of two rows (app, host) and
 * one template, conf.txt, should give one file per row, named by the row's app value and the
 * template name, with $-prefixed names replaced. ApplicationBuilder is run on the example folder
 * instead, and its fixed output is checked.
 */
package branobex.services.tools.builder;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BuildersTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}

	static void write(File file, String contents) throws Exception {
		Files.write(file.toPath(), contents.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void patternBuildersFillEachTemplateWithEachRow() throws Exception {
		File input = tmp.newFolder("input");
		write(new File(input, "variables.csv"), "app,host\nsales,h1\nstock,h2\n");
		write(new File(input, "conf.txt"), "name=$app on $host\n");
		Class<?>[] builders = { DelimitedBuilder.class, JdbcBuilder.class, LinuxBuilder.class,
				MySqlBuilder.class, OracleBuilder.class, SybaseBuilder.class };
		for (Class<?> builder : builders) {
			// The output folder doesn't exist yet: the builder creates it.
			String output = tmp.getRoot() + "/" + builder.getSimpleName() + "/output/";
			// set(null, ...) only works on static fields; they are reassigned on each pass, so one
			// builder's settings never carry over to the next.
			builder.getField("inputDirectory").set(null, input.getPath() + "/");
			builder.getField("outputDirectory").set(null, output);
			builder.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
			assertEquals("name=sales on h1\n", read(output + "sales_conf.txt"));
			assertEquals("name=stock on h2\n", read(output + "stock_conf.txt"));
			// Only the two files built from the rows may appear; nothing else is written to the
			// output folder.
			assertEquals(2, new File(output).list().length);
		}
	}

	@Test
	public void applicationBuilderBuildsTheShippedExample() throws Exception {
		ApplicationBuilder.main(new String[0]);
		assertEquals("#!/bin/sh\necho \"Starting inventory against db2.example.com:5433\"\n"
				+ "java -jar /opt/apps/inventory/inventory.jar\n", read("example/output/inventory_start.sh"));
		// The relative path means this test depends on being run from the project root with the
		// shipped example unchanged.
		assertEquals(6, new File("example/output").list().length);
	}
}
