/*
 * Round-trip and rejection tests for TARAUtils pack and unpack. Also holds shared helpers, reused
 * by GUITest, that clear the working directory, build a sample folder tree and check its unpacked
 * bytes.
 */
package tara;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;

public class TARAUtilsTest {
	
	private static final byte[] BYTES = {0, 1, 2, (byte) 255};
	
	//очищает текущую (рабочую) папку тестов
	public static void clean() throws IOException {
		Path root = Paths.get("").toAbsolutePath();
		try (Stream<Path> paths = Files.walk(root)) {
			// Reverse order visits children before their parents, so each directory is already
			// empty when File.delete reaches it. The root itself is kept.
			paths.sorted(Comparator.reverseOrder()).filter(path -> !path.equals(root)).forEach(path -> path.toFile().delete());
		}
	}
	
	//создаёт папку с файлом и вложенными папками
	public static File makeFolder(File folder) throws IOException {
		new File(folder, "sub/deep").mkdirs();
		// a.txt holds the folder's own name, so assertUnpacked can tell which source folder the
		// unpacked one came from.
		Files.write(new File(folder, "a.txt").toPath(), folder.getName().getBytes(StandardCharsets.UTF_8));
		Files.write(new File(folder, "sub/deep/b.bin").toPath(), BYTES);
		return folder;
	}
	
	//проверяет, что папка распакована с теми же байтами
	public static void assertUnpacked(File folder) throws IOException {
		assertEquals(folder.getName(), new String(Files.readAllBytes(new File(folder, "a.txt").toPath()), StandardCharsets.UTF_8));
		assertArrayEquals(BYTES, Files.readAllBytes(new File(folder, "sub/deep/b.bin").toPath()));
	}
	
	@Before
	public void setUp() throws IOException {
		clean();
	}
	
	@Test
	public void packedFolderUnpacksWithSameBytes() throws IOException {
		// Packing orig/rt writes rt.tara into the working directory, and unpacking it recreates
		// the folder rt there.
		assertTrue(TARAUtils.packTARA(makeFolder(new File("orig/rt"))));
		assertTrue(TARAUtils.unpackTARA(new File("rt.tara")));
		assertUnpacked(new File("rt"));
	}
	
	@Test
	public void brokenLibrariesAreNotUnpacked() throws IOException {
		Files.write(Paths.get("bad.tara"), new byte[] {1, 2, 3});
		assertFalse(TARAUtils.unpackTARA(new File("bad.tara")));
		//обрезанная библиотека
		TARAUtils.packTARA(makeFolder(new File("orig/cut")));
		byte[] bytes = Files.readAllBytes(Paths.get("cut.tara"));
		// Dropping the final byte leaves the library one byte short.
		Files.write(Paths.get("cut.tara"), Arrays.copyOf(bytes, bytes.length - 1));
		assertFalse(TARAUtils.unpackTARA(new File("cut.tara")));
		//запись, выходящая из папки распаковки
		try (DataOutputStream output = new DataOutputStream(new FileOutputStream("up.tara"))) {
			output.writeInt(1);
			output.writeUTF("../up.txt");
			output.writeInt(1);
			output.write(1);
		}
		assertFalse(TARAUtils.unpackTARA(new File("up.tara")) || new File("up.txt").exists());
	}
	
}
