/*
 * Tests the studio request dispatcher's request kinds against real folders and files on disk. The
 * helper send builds one StudioRequest, always with resource type "File", and passes it with a
 * proxy servlet request. The first test makes a folder under the module's classes folder and
 * records the highest folder it created, so that the @After method can delete that whole tree. It
 * then checks the tree payload and each request kind in turn: new file, save, open, save-as and
 * delete, and finally the context reset. The second test checks that each request naming a file
 * outside the module folder throws FileNotFoundException and leaves the disk unchanged.
 */
package com.pelbevo.projects.dynamo.mvc.processors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelbevo.projects.dynamo.html.dataobjects.TreeItem;
import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;
import com.quametro.dynamo.studio.StudioRequest;
import com.quametro.dynamo.studio.StudioResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import javax.servlet.http.HttpServletRequest;

import org.junit.After;
import org.junit.Test;

public class StudioRequestDispatcherTest {

	private final StudioRequestDispatcher dispatcher = new StudioRequestDispatcher();
	/**
	 * Every method called on this proxy returns the same path string, whatever the method. A call
	 * to a method whose return type cannot hold a String would therefore fail with
	 * ClassCastException.
	 */
	private final HttpServletRequest servletRequest = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> "/studio/config/x.duna");
	/** Folders the test made in the resource tree and under applications, removed afterwards. */
	private File madeFolder;
	private File madeAppFolder;

	/**
	 * The caller chooses how parentPath and fileName are used: NEW_FILE and DELETE_FILE get a
	 * folder plus a bare name, while SAVE, SAVE_AS and OPEN_FILE get an empty parent and a full
	 * path.
	 */
	private StudioResponse send(String name, String parentPath, String fileName, String content) throws Exception {
		StudioRequest request = new StudioRequest();
		request.setRequestName(name);
		request.setParentPath(parentPath);
		request.setFileName(fileName);
		request.setResourceType("File");
		request.setFileContent(content);
		return dispatcher.processRequest(request, servletRequest);
	}

	/**
	 * Walks up from the absolute path while the parent is missing, then creates the whole chain
	 * and returns its top. For example, if only config/dunamodules/Cerebro exists, it returns the
	 * absolute Cerebro/classes folder, so cleanup removes the classes folder as well as studiotry.
	 */
	private static File make(File folder) {
		File top = folder.getAbsoluteFile();
		while (!top.getParentFile().exists()) {
			top = top.getParentFile();
		}
		folder.mkdirs();
		return top;
	}

	@After
	public void removeMadeFolders() throws Exception {
		// The null check covers a test that stopped before it made the folder. Reverse order of
		// the walked paths lists children before their parents, so each directory is already empty
		// when File::delete reaches it.
		for (File folder : new File[] { madeFolder, madeAppFolder }) {
			if (folder != null && folder.exists()) {
				// The walk stream holds directory handles and is closed by try-with-resources.
				try (Stream<java.nio.file.Path> paths = Files.walk(folder.toPath())) {
					paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
				}
			}
		}
	}

	/**
	 * Depth-first search that tests each item before its children and returns the first item whose
	 * value equals the given string, or null. Every item in the tree needs a non-null value, since
	 * equals is called on it.
	 */
	private static TreeItem find(List<TreeItem> tree, String value) {
		for (TreeItem item : tree) {
			TreeItem found = item.getValue().equals(value) ? item : find(item.getChildren(), value);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Each request kind on files made for the try, in a folder of dynamo.xml's source-packages resource. */
	@Test
	public void studioRequestsEditFilesAndResourceTree() throws Exception {
		File folder = new File("config/dunamodules/Cerebro/classes/studiotry");
		madeFolder = make(folder);
		// Tree items are matched against this canonical path string, and the file's tree value is
		// built from it.
		String parentPath = folder.getCanonicalPath();
		String fileName = parentPath + File.separator + "StudioTry.duna";

		// A null request answers with the source tree. The new folder is in it, still without
		// children.
		StudioResponse response = dispatcher.processRequest(null, servletRequest);
		assertTrue(find((List<TreeItem>) response.getPayload(), parentPath).getChildren().isEmpty());

		// The response's tree lists the new file under its full path, labelled with its bare name.
		response = send("NEW_FILE", parentPath, "StudioTry.duna", "");
		assertEquals("SRC_TREE", response.getResponseName());
		assertTrue(new File(fileName).exists());
		assertEquals("StudioTry.duna", find((List<TreeItem>) response.getPayload(), fileName).getLabel());

		String classText = "class StudioTry {\n}\n";
		// SAVE answers EMPTY_RES and writes the content byte for byte.
		assertEquals("EMPTY_RES", send("SAVE", "", fileName, classText).getResponseName());
		assertEquals(classText, new String(Files.readAllBytes(new File(fileName).toPath())));

		response = send("OPEN_FILE", "", fileName, "");
		assertEquals("FILE_CONTENT", response.getResponseName());
		assertEquals(classText, response.getPayload());

		// a page is no class: it goes to the applications folder, without dunamodules and web
		File page = new File("config/dunamodules/Cerebro/web/studiotry.duna");
		// Derived target, for example …/config/dunamodules/Cerebro/web/studiotry.duna becomes
		// …/applications/Cerebro/studiotry.duna.
		File appPage = new File(page.getAbsolutePath().replace("config", "applications").replace("dunamodules/", "").replace("web/", ""));
		// The target folder is created first and recorded so that cleanup removes it.
		madeAppFolder = make(appPage.getParentFile());
		send("SAVE", "", page.getPath(), "<duna:page/>");
		assertEquals("<duna:page/>", new String(Files.readAllBytes(appPage.toPath())));
		// The page is never written at the path that was sent.
		assertFalse(page.exists());

		String copyName = parentPath + File.separator + "StudioCopy.duna";
		// SAVE_AS writes a second file beside the first and also answers EMPTY_RES.
		assertEquals("EMPTY_RES", send("SAVE_AS", "", copyName, classText).getResponseName());
		assertEquals(classText, new String(Files.readAllBytes(new File(copyName).toPath())));

		// DELETE_FILE removes the file and answers with a tree that no longer contains it.
		response = send("DELETE_FILE", parentPath, "StudioTry.duna", "");
		assertEquals("SRC_TREE", response.getResponseName());
		assertFalse(new File(fileName).exists());
		assertNull(find((List<TreeItem>) response.getPayload(), fileName));

		// the file is gone now: nothing is deleted and no tree comes back
		response = send("DELETE_FILE", parentPath, "StudioTry.duna", "");
		assertEquals("", response.getResponseName());
		assertNull(response.getPayload());

		// DynamoContext's current instance is shared state. Its context root is "studio" before
		// INIT_CTXT and the empty string after, so this check runs last in the test.
		assertEquals("studio", DynamoContext.getCurrentInstance().getContextRoot());
		send("INIT_CTXT", "", "", "");
		assertEquals("", DynamoContext.getCurrentInstance().getContextRoot());
	}

	/** A file named outside the module folder is neither read, written, made nor deleted. */
	@Test
	public void filesOutsideTheModuleFolderAreRefused() throws Exception {
		// Under target, outside the module folder. The canonical form makes every path that is
		// sent absolute.
		File outside = new File("target/studio-outside.duna").getCanonicalFile();
		// Writing "kept" here lets the check at the end prove that nothing wrote to or deleted
		// this file.
		Files.write(outside.toPath(), "kept".getBytes());
		String folder = outside.getParent();
		String classText = "class StudioTry {\n}\n";
		// There are two SAVE entries, one with class text and one with page text, because a page
		// is saved to a different place. The fail message carries the kind and the content so that
		// the two can be told apart.
		String[][] requests = { { "OPEN_FILE", "", outside.getPath(), "" }, { "SAVE", "", outside.getPath(), classText },
				{ "SAVE", "", outside.getPath(), "<duna:page/>" }, { "SAVE_AS", "", outside.getPath(), classText },
				{ "DELETE_FILE", folder, outside.getName(), "" }, { "NEW_FILE", folder, "studio-new.duna", "" } };
		for (String[] request : requests) {
			try {
				send(request[0], request[1], request[2], request[3]);
				fail(request[0] + " " + request[3]);
			} catch (FileNotFoundException expected) {
				// refused
			}
		}
		// The content is unchanged, so no request wrote to or removed the file.
		assertEquals("kept", new String(Files.readAllBytes(outside.toPath())));
		assertFalse(new File(folder, "studio-new.duna").exists());
	}
}
