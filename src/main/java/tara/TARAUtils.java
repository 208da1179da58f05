/*
 * Reads and writes the .tara format: a 4-byte entry count, then for each entry its name written
 * with writeUTF and a 4-byte size, then all file contents back to back in header order. Unpacking
 * extracts into a folder named after the archive minus its extension. Packing walks a directory
 * tree into relative entry names, and deletion removes such an extracted folder. Both unpackTARA
 * and packTARA turn an IOException into a false result.
 */
package tara;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TARAUtils {
	
	public static final String TARA_EXTENSION = ".tara";
	
	/*
		Методы для распаковки файла .tara
	*/
	
	public static boolean unpackTARA(final File file) {
		// The whole header is read before any data, because each entry's data position follows
		// only from the summed sizes before it.
		try (DataInputStream input = new DataInputStream(new FileInputStream(file))) {
			//читаем заголовок: количество файлов, их имена и размеры
			List<ListEntry> files = new ArrayList<>();
			int numFiles = input.readInt();
			for (int i = 0; i < numFiles; ++i) {
				files.add(new ListEntry(input.readUTF(), input.readInt()));
			}
			System.out.println("Unpacking " + numFiles + " files to " + file.getAbsolutePath());
			//получаем папку для распаковки
			File folder = new File(getFileName(file.getAbsolutePath()));
			if (!folder.exists()) {
				folder.mkdir();
			}
			// The trailing separator makes the prefix check exact, so /x/maps2/a does not count as
			// inside /x/maps.
			String folderPath = folder.getCanonicalPath() + File.separator;
			for (ListEntry entry : files) {
				System.out.println(entry.fileName + " [" + entry.fileSize + "]");
				byte[] bytes = new byte[entry.fileSize];
				//читаем данные из файла
				input.readFully(bytes);
				//получаем файл
				File outFile = new File(folder.getAbsolutePath(), entry.fileName);
				//запись не должна выходить за пределы папки распаковки
				if (!outFile.getCanonicalPath().startsWith(folderPath)) {
					// Aborts the whole unpack with false; entries already written stay on disk.
					throw new IOException("Bad entry name. File name = " + entry.fileName);
				}
				//создаём вложенные папки из имени записи
				outFile.getParentFile().mkdirs();
				try (FileOutputStream fileOutputStream = new FileOutputStream(outFile)) {
					//записываем в файл
					fileOutputStream.write(bytes);
				}
			}
		} catch (IOException ex) {
			return false;
		}
		return true;
	}
	
	/*
		Методы для упаковки файла в .tara библиотеку
	*/
	
	public static boolean packTARA(final File file) {
		List<FileEntry> fileEntries = new ArrayList<>();
		collectFiles(file, null, fileEntries);
		// The path is relative, so the archive lands in the working directory as the folder's name
		// plus .tara, e.g. maps.tara, wherever the source folder is.
		File newFile = new File(file.getName() + TARA_EXTENSION);
		try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(newFile))) {
			//записываем количество файлов
			dataOutputStream.writeInt(fileEntries.size());
			for (FileEntry fileEntry : fileEntries) {
				System.out.println("Writing header: " + fileEntry.relativeName + ", " + fileEntry.file.length());
				dataOutputStream.writeUTF(fileEntry.relativeName);
				//записываем длину файла
				dataOutputStream.writeInt((int) fileEntry.file.length());
			}
			// Data must follow the same list order as the header written above, or unpacking would
			// assign bytes to the wrong names.
			for (FileEntry fileEntry : fileEntries) {
				byte[] bytes = new byte[(int) fileEntry.file.length()];
				try (FileInputStream fileInputStream = new FileInputStream(fileEntry.file)) {
					//считываем данные из файла
					if (fileInputStream.read(bytes) < fileEntry.file.length()) {
						throw new IOException("File read error. File name = " + fileEntry.relativeName);
					}
					//записываем данные файла
					dataOutputStream.write(bytes);
					System.out.println("File " + fileEntry.relativeName + " data has been written");
				}
			}
		} catch (IOException ex) {
			return false;
		}
		return true;
	}
	
	/**
	 * Recurses depth-first and joins names with '/' from the starting folder down, e.g. a.txt and
	 * sub/b.bin for folder maps; the root folder's own name is not included. Entries that are
	 * neither a file nor a directory are skipped.
	 */
	public static void collectFiles(File file, String name, List<FileEntry> fileEntries) {
		File[] files = file.listFiles();
		for (File archiveFile : files) {
			String tempName = name == null ? archiveFile.getName() : name + "/" + archiveFile.getName();
			if (archiveFile.isDirectory()) {
				collectFiles(archiveFile, tempName, fileEntries);
			} else if (archiveFile.isFile()) {
				fileEntries.add(new FileEntry(tempName, archiveFile));
			}
		}
	}
	
	/*
		Методы для удаления распакованной папки
	*/
	
	public static boolean deleteUnpackedTARA(final File file) {
		//получаем папку, в которую распакован файл
		File folder = new File(getFileName(file.getAbsolutePath()));
		// Only a directory is removed; the result is whether the top folder itself got deleted.
		return folder.isDirectory() && deleteFile(folder);
	}
	
	private static boolean deleteFile(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				// Children go first because a non-empty directory cannot be deleted; their
				// individual results are ignored.
				deleteFile(child);
			}
		}
		return file.delete();
	}
	
	/*
		Остальные методы
	*/
	
	public static boolean isTaraFile(String filename) {
		return filename.toLowerCase().endsWith(TARA_EXTENSION);
	}
	
	public static String getFileName(String fileName) {
		int index = fileName.lastIndexOf('.');
		// index > 0 keeps a leading-dot name such as .tara whole; otherwise the text from the last
		// dot onward is cut.
		return index > 0 ? fileName.substring(0, index) : fileName;
	}
	
	private static class FileEntry {
		
		public String relativeName;
		public File file;
		
		public FileEntry(String relativeName, File file) {
			this.relativeName = relativeName;
			this.file = file;
		}
		
	}
	
	private static class ListEntry {
		
		public String fileName;
		public int fileSize;
		
		public ListEntry(String fileName, int fileSize) {
			this.fileName = fileName;
			this.fileSize = fileSize;
		}
		
	}
	
}
