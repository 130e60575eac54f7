/*
 * Checks Variables and Template directly. Variables reads a delimited file whose first line names
 * the columns, and each later row becomes a map from name to value. A short row gives a map that
 * simply lacks the missing names. A chosen delimiter such as ; leaves commas inside values. Each
 * Template loadContents call appends a file's lines, with CRLF turned into LF and each line ending
 * in a newline.
 */
package branobex.services.tools.builder.object;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ObjectsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	File file(String contents) throws Exception {
		File file = tmp.newFile();
		Files.write(file.toPath(), contents.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@Test
	public void variablesPairHeaderNamesWithEachRow() throws Exception {
		Variables variables = new Variables();
		variables.loadContents(file("a,b,c\n1,2,3\n4,5\n").getPath());
		assertEquals(Arrays.asList("a", "b", "c"), variables.getVarNames());
		Map<String, String> full = new HashMap<String, String>();
		full.put("a", "1");
		full.put("b", "2");
		full.put("c", "3");
		Map<String, String> partial = new HashMap<String, String>();
		partial.put("a", "4");
		partial.put("b", "5");
		assertEquals(Arrays.asList(full, partial), variables.getVarMaps());

		Variables piped = new Variables();
		piped.loadContents(file("a;b\nx,y;z\n").getPath(), ";");
		assertEquals("x,y", piped.getVarMaps().get(0).get("a"));
		assertEquals("z", piped.getVarMaps().get(0).get("b"));
	}

	@Test
	public void templateReplacesPrefixesAndAppendsOnLoad() throws Exception {
		Template template = new Template("t", "$app/$appName");
		// $appName becomes xName, because replacement does not stop at word boundaries.
		template.replaceContents("app", "x");
		assertEquals("x/xName", template.getContents());

		Template loaded = new Template("t", "head\n");
		File source = file("one\r\ntwo");
		loaded.loadContents(source);
		loaded.loadContents(source.getPath());
		// Loading by File and by path give the same text, so it appears twice after head.
		assertEquals("head\none\ntwo\none\ntwo\n", loaded.getContents());
	}
}
