/*
 * Checks two small beans: how the message bean treats blank text, and the last-in, first-out order
 * of LinkStack.
 */
package com.pelbevo.projects.web.commons.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.pelbevo.dynamo.messages.ApplicationMessageBean;
import com.pelbevo.dynamo.messages.MessageType;

import org.junit.Test;

public class JsfHelperBeansTest {

	/** A message is kept until a non-blank one replaces it; the link stack gives back the newest link first. */
	@Test
	public void messageBeanKeepsLastNonBlankMessageAndLinkStackPopsNewestFirst() {
		ApplicationMessageBean messageBean = new ApplicationMessageBean();
		messageBean.insertMessage("Saved", MessageType.SUCCESS_MESSAGE);
		// A blank message is ignored, so the earlier text and its SUCCESS type both remain.
		messageBean.insertMessage("  ", MessageType.ERROR_MESSAGE);
		assertEquals("Saved", messageBean.getMessage().getMessageText());
		assertEquals(MessageType.SUCCESS_MESSAGE, messageBean.getMessage().getMessageType());

		LinkStack linkStack = new LinkStack();
		LinkEntry first = new LinkEntry();
		LinkEntry second = new LinkEntry();
		linkStack.put(first);
		linkStack.put(second);
		assertSame(second, linkStack.pop());
		assertSame(first, linkStack.pop());
		// After two puts and two pops, the underlying list is empty.
		assertEquals(0, linkStack.getWebLinkList().size());
	}
}
