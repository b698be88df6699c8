/*
 * Reads and writes XML documents for the plug-in's configuration files, and turns any failure into
 * a VROException carrying a read or write error code after logging the cause. readDocument parses
 * with external entities and external DTD loading switched off. createNewFile writes a document
 * that holds only an empty root element. The class keeps no state, so the shared INSTANCE and the
 * static methods can be used alike.
 */
package com.belnonex.storagesystem.evro.file;

import com.belnonex.storagesystem.evro.exception.VROException;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import com.belnonex.storagesystem.evro.constants.CommonConstant;

/**
 * XML file access of the storage file. A file is written to a work file first and then moved
 * over the target, so readers never see half a file.
 */
public class FileUtil {
	private static final Logger LOG = LoggerFactory.getLogger(FileUtil.class);

	private static final FileUtil INSTANCE = new FileUtil();

	public static FileUtil getInstance() {
		return INSTANCE;
	}

	public File getFile(String fileName, String dirPath) {
		return new File(dirPath, fileName);
	}

	public static Document readDocument(File file) throws VROException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// External entities and external DTDs are not fetched, so only the file's own content
			// is parsed; a feature name the parser does not know throws, and that also ends up as
			// the read error.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			return factory.newDocumentBuilder().parse(file);
		} catch (Exception e) {
			LOG.error("readDocument() --> " + file + ": " + e);
			// The cause is only logged; the caller gets ECODE_READ_CONFIG_FILE_ERROR, whose text
			// VROException looks up by that code.
			throw new VROException(CommonConstant.ECODE_READ_CONFIG_FILE_ERROR);
		}
	}

	public static void createNewFile(String dirPath, String fileName, String rootTag) throws VROException {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			document.appendChild(document.createElement(rootTag));
			// Unlike outFile, this writes straight to the target without a work file, so an
			// existing file of that name is overwritten.
			write(document, new File(dirPath, fileName));
		} catch (Exception e) {
			LOG.error("createNewFile() --> " + fileName + ": " + e);
			throw new VROException(CommonConstant.ECODE_WRITE_CONFIG_FILE_ERROR);
		}
	}

	public static void outFile(Document document, String dirPath, String fileName, String workFileName) throws VROException {
		try {
			File work = new File(dirPath, workFileName);
			write(document, work);
			File file = new File(dirPath, fileName);
			// A target that exists but cannot be deleted, or a failed rename, gives the write
			// error, and the work file is left in place.
			if ((file.exists() && !file.delete()) || !work.renameTo(file)) {
				throw new VROException(CommonConstant.ECODE_WRITE_CONFIG_FILE_ERROR);
			}
		} catch (VROException e) {
			throw e;
		} catch (Exception e) {
			LOG.error("outFile() --> " + fileName + ": " + e);
			throw new VROException(CommonConstant.ECODE_WRITE_CONFIG_FILE_ERROR);
		}
	}

	private static void write(Document document, File file) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		// Indenting only adds line breaks and spaces to the output; the document itself is not
		// changed.
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.transform(new DOMSource(document), new StreamResult(file));
	}
}
