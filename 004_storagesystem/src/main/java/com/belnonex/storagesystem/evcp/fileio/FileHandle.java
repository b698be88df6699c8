/*
 * Packs files and directory trees into zip archives, deletes trees recursively, and returns files
 * and directories after creating them when they are absent. Both public compress methods open the
 * target zip. The private compress then sends each path to compressDirectory or compressFile,
 * which call each other recursively and add one entry per regular file under a base directory
 * name. Entry names use "/" separators, and only the public methods close the zip streams.
 */
package com.belnonex.storagesystem.evcp.fileio;

import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileHandle {

	/**
	 * 圧縮ファイル生成
	 *
	 * @throws Exception
	 */
	public static void compress(String srcPathName, String zipPath, String basedir) throws Exception {
		// A missing source is only logged as a warning here; the recursion then adds nothing for
		// it.
		MethodName methodName = new MethodName(FileHandle.class, "compress");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);

		File file = new File(srcPathName);

		if (!file.exists()) {
			serviceLog.warning(methodName, "file=" + file);
		}

		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(new File(zipPath));
			CheckedOutputStream cos = new CheckedOutputStream(fileOutputStream, new CRC32());
			ZipOutputStream out = new ZipOutputStream(cos);

			compress(file, out, basedir);
			// The zip is finished only on success; the file is closed in any case.
			out.close();
		} catch (Exception e) {
			serviceLog.warning(methodName, e);
			throw e;
		} finally {
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		}

		serviceLog.end(methodName);
	}

	/**
	 * 圧縮
	 */
	public static void compress(Map<String, String> srcsPathMap, String zipFilePath) throws Exception {
		// Each map key is the folder name used inside the zip and each value is a source path, so
		// several sources can land in separate folders of one archive. For example, {"log" ->
		// "/var/evcp/log"} stores /var/evcp/log/a.txt as "log/a.txt".
		MethodName methodName = new MethodName(FileHandle.class, "compress");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		// ターゲットzipファイル
		FileOutputStream fileOutputStream = new FileOutputStream(new File(zipFilePath));
		// 圧縮ファイル生成
		CheckedOutputStream checkedOutputStream = new CheckedOutputStream(fileOutputStream, new CRC32());
		// zipファイル編集用
		ZipOutputStream zipOutputStream = new ZipOutputStream(checkedOutputStream);

		try {
			Iterator<Map.Entry<String, String>> entries = srcsPathMap.entrySet().iterator();
			while (entries.hasNext()) {
				Map.Entry<String, String> entry = entries.next();
				String basedir = entry.getKey();
				String srcPathName = entry.getValue();
				File file = new File(srcPathName);
				if (!file.exists()) {
					cmdLog.warning(methodName, srcPathName + "is not exists！");
				}

				// 再帰圧縮
				compress(file, zipOutputStream, basedir);
			}

			// Closing the zip stream finishes the archive, and the finally closes the file stream
			// even when adding an entry fails.
			zipOutputStream.close();
		} finally {
			fileOutputStream.close();
		}

		cmdLog.end(methodName);
	}

	private static void compress(File file, ZipOutputStream zipOutputStream, String baseDirectory) throws IOException {
		// A path that does not exist is not a directory, so it goes to compressFile, which logs it
		// and skips it.
		if (file.isDirectory()) {
			compressDirectory(file, zipOutputStream, baseDirectory);
		} else {
			compressFile(file, zipOutputStream, baseDirectory);
		}
	}

	private static void compressDirectory(File directory, ZipOutputStream zipOutputStream, String baseDirectory)
			throws IOException {
		if (!directory.exists()) {
			return;
		}

		// Each subdirectory adds its own name under baseDirectory, so the directory structure
		// is kept inside the zip.
		File[] files = directory.listFiles();
		for (int i = 0; i < files.length; i++) {
			compress(files[i], zipOutputStream,
					files[i].isDirectory() ? baseDirectory + "/" + files[i].getName() : baseDirectory);
		}
	}

	private static void compressFile(File file, ZipOutputStream zipOutputStream, String basedir) throws IOException {
		MethodName methodName = new MethodName(FileHandle.class, "compressFile");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "file=" + file);

		if (!file.exists()) {
			cmdLog.info(methodName, "file not exists.");
			return;
		}

		// Files whose path ends in .lck are skipped entirely, so no entry is created for them.
		if (file.getAbsolutePath().endsWith(".lck")) {
			return;// logファイルのlckファイルは除外
		}

		BufferedInputStream bufferedInputStream = null;
		bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
		try {
			// The entry name is basedir, a slash and the file name, for example "conf/b.xml", and
			// the file's modification time is kept. putNextEntry also closes any previous entry.
			ZipEntry entry = new ZipEntry(basedir + "/" + file.getName());
			entry.setTime(file.lastModified());
			zipOutputStream.putNextEntry(entry);
			int count;
			byte[] data = new byte[8192];
			// The file is copied in 8192-byte chunks until read returns -1 at end of file.
			while ((count = bufferedInputStream.read(data, 0, 8192)) != -1) {
				zipOutputStream.write(data, 0, count);
			}
		} finally {
			bufferedInputStream.close();
		}

		cmdLog.end(methodName);
	}

	public static void delete(File file) {
		MethodName methodName = new MethodName(FileHandle.class, "delete");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "file=" + file);

		// Files are removed directly. Directories are emptied depth first, because File.delete
		// cannot remove a directory that still has contents. A path that is neither a file nor a
		// directory is left alone.
		if (file.isFile()) {
			file.delete();
			return;
		}

		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null && children.length > 0) {
				for (File oneFile : children) {
					delete(oneFile);
				}
			}

			file.delete();
		}

		cmdLog.end(methodName);
	}

	/**
	 * アクセス対象ファイルの返却
	 *
	 * @param filePath
	 *            ディレクトリ階層とファイル名（最後の要素がファイル名）
	 * @return アクセス対象ファイル（存在しない場合は作成する）
	 * @throws IOException
	 */
	public static File getFile(String... filePath) throws IOException {
		MethodName methodName = new MethodName(FileHandle.class, "getFile");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "filePath=" + filePath);

		// All elements but the last are joined with File.separator to form the directory, and the
		// last element is the file name. At least two elements are required: with one, the loop
		// ends at i = 1 and filePath[1] is out of range. For example, ("var", "evcp", "a.xml")
		// gives directory var/evcp and file a.xml.
		StringBuilder fileBuilder = new StringBuilder(filePath[0]);
		int i;
		for (i = 1; i < filePath.length - 1; i++) {
			fileBuilder.append(File.separator).append(filePath[i]);
		}

		File file = new File(getFileDir(fileBuilder.toString()), filePath[i]);

		try {
			// A missing file is created empty, so the returned file exists unless an IOException
			// is raised.
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (IOException e) {
			cmdLog.warning(methodName, e);
			throw e;
		}

		cmdLog.end(methodName);
		return file;
	}

	/**
	 * アクセス対象のアクセス先の返却
	 *
	 * @param dir
	 *            ディレクトリパス
	 * @return ディレクトリ（存在しない場合は作成する）
	 */
	public static File getFileDir(String dir) {
		MethodName methodName = new MethodName(FileHandle.class, "getFileDir");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "dir=" + dir);
		File fileDir = new File(dir);

		// A missing directory and its parents are created with mkdirs after a warning is logged.
		if (!fileDir.isDirectory()) {
			cmdLog.warning(methodName, "file[" + fileDir.getAbsolutePath() + "] directory don't exist.");
			fileDir.mkdirs();
		}

		cmdLog.end(methodName);
		return fileDir;
	}

}
