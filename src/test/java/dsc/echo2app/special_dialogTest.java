/*
 * Drives special_dialog through an Application whose active instance, screen size and container
 * context are set up by hand. Browser inputs are delivered through the client update manager, so
 * component processInput runs as it would in a live session. Tests read a dialog's layout by
 * position: its first child's first child holds the control row, and its second child holds one
 * label per message line. Dialogs are expected to land in the default window's content after the
 * start button, so index 1 is the earliest one.
 */
package dsc.echo2app;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import dsc.echo2app.component.DscField;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.ApplicationInstance;
import nextapp.echo2.app.Button;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.ContentPane;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.button.AbstractButton;
import nextapp.echo2.app.event.ActionListener;
import nextapp.echo2.webcontainer.ContainerContext;
import nextapp.echo2.webrender.ClientProperties;

import org.junit.Before;
import org.junit.Test;

public class special_dialogTest {
	private Application app;
	private ContentPane content;
	private final List<String> answers = new ArrayList<String>();
	/**
	 * Records answers in the order they arrive; JUnit builds a new test object for each test, so
	 * the list starts empty every time.
	 */
	private final ActionListener recorder = e -> answers.add(e.getActionCommand());

	@Before
	public void start() {
		app = new Application();
		// Application.getApp and DscField.requestFocus both read the active instance, so it must
		// be set before doInit builds any components.
		ApplicationInstance.setActive(app);
		// The screen size the browser sends with its client properties
		ClientProperties properties = new ClientProperties();
		properties.setProperty(ClientProperties.SCREEN_WIDTH, 1024);
		properties.setProperty(ClientProperties.SCREEN_HEIGHT, 768);
		// The proxy returns the same properties object for every ContainerContext method, which is
		// enough because Application only calls getClientProperties on it.
		app.setContextProperty(ContainerContext.CONTEXT_PROPERTY_NAME, Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ContainerContext.class }, (proxy, method, args) -> properties));
		// doInit runs init and makes its window the default one, so this content holds the start
		// button at index 0.
		content = app.doInit().getContent();
	}

	/** Delivers an input from the browser the way the client update manager does. */
	private void send(Component c, String input) {
		app.getUpdateManager().getClientUpdateManager().setComponentAction(c, input, null);
		// Setting the action only queues it; processClientUpdates is what dispatches it to the
		// component's processInput.
		app.getUpdateManager().processClientUpdates();
	}

	private static Component[] controls(special_dialog d) {
		return d.getComponent(0).getComponent(0).getComponents();
	}

	private static List<String> lines(special_dialog d) {
		List<String> lines = new ArrayList<String>();
		for (Component label : d.getComponent(0).getComponent(1).getComponents()) {
			lines.add(((Label) label).getText());
		}
		return lines;
	}

	private special_dialog dialogAt(int index) {
		return (special_dialog) content.getComponent(index);
	}

	@Test
	public void startButtonOpensConfirmAndTheAnswerOpensAResultDialog() {
		send(content.getComponent(0), AbstractButton.INPUT_CLICK);
		special_dialog confirm = dialogAt(1);
		assertEquals("Xác nhận", confirm.getTitle());
		assertEquals("Có", ((Button) controls(confirm)[0]).getText());

		// Clicking Yes must remove the confirm dialog and put the result dialog at index 1,
		// carrying "ok" as its message.
		send(controls(confirm)[0], AbstractButton.INPUT_CLICK);
		assertNull(confirm.getParent());
		special_dialog result = dialogAt(1);
		assertEquals("ok", result.getMessage());
		assertEquals(special_dialog.CONTROLS_OK, result.getControlConfiguration());
	}

	@Test
	public void typedDialogTakesTitleFromHighNibbleAndButtonsFromLowNibble() {
		// The high nibble picks the title and the low nibble picks the control count: for example,
		// 0x12 gives "Lổi" with five controls, and 0x30 gives an empty title with none.
		int[] types = { 0x01, 0x12, 0x23, 0x40, 0x30 };
		String[] titles = { "Thông tin", "Lổi", "Cảnh báo", "Xác nhận", "" };
		int[] controlCounts = { 2, 5, 0, 0, 0 };
		for (int i = 0; i < types.length; ++i) {
			special_dialog d = new special_dialog(types[i], "m");
			assertEquals(titles[i], d.getTitle());
			assertEquals(controlCounts[i], controls(d).length);
		}
		// Index 1 is the first dialog built in the loop, type 0x01.
		special_dialog d = dialogAt(1);
		assertEquals("Đồng ý", ((Button) controls(d)[0]).getText());
		assertEquals(300, d.getWidth().getValue());
		assertEquals(200, d.getHeight().getValue());
		// Centered on the client screen: (1024 - 300) / 2 = 362 and (768 - 200) / 2 = 284.
		assertEquals(362, d.getPositionX().getValue());
		assertEquals(284, d.getPositionY().getValue());
		assertTrue(d.isModal());
	}

	@Test
	public void titledDialogKeepsOnlyTheLowNibbleOfControls() {
		// With an explicit title, only the low nibble of 0x41 is kept, and the assertion expects
		// that value 1 to equal CONTROLS_OK.
		special_dialog d = new special_dialog("T", "m", 0x41);
		assertEquals("T", d.getTitle());
		assertEquals(special_dialog.CONTROLS_OK, d.getControlConfiguration());
		assertEquals(2, controls(d).length);
	}

	@Test
	public void messageGivesOneLabelPerLineAndIsReplacedBySetMessage() {
		// The message is split on both CRLF and LF with empty lines dropped, so five raw lines
		// give three labels.
		special_dialog d = new special_dialog(special_dialog.CONTROLS_OK, "a\r\n\r\nb\n\nc");
		assertEquals(asList("a", "b", "c"), lines(d));
		d.setMessage("x");
		assertEquals(asList("x"), lines(d));
		assertEquals("x", d.getMessage());
		// Replacing the message leaves the control row untouched.
		assertEquals(2, controls(d).length);
		try {
			// A null message is expected to throw rather than count as empty.
			d.setMessage(null);
			fail();
		} catch (NullPointerException expected) {
		}
	}

	@Test
	public void answersCloseTheDialogBeforeListenersHearOkOrCancel() {
		special_dialog d = new special_dialog(special_dialog.CONTROLS_YES_NO, "m");
		// The dialog must already be off its parent while listeners run.
		d.addActionListener(e -> assertNull(d.getParent()));
		d.addActionListener(recorder);
		// Index 2 is the No button; each answer closes the dialog, so show puts it back before the
		// next input.
		send(controls(d)[2], AbstractButton.INPUT_CLICK);
		d.show();
		// An action on the field at index 3, next to No, also answers "cancel", while the field at
		// index 1 answers "ok".
		send(controls(d)[3], DscField.INPUT_ACTION);
		d.show();
		send(controls(d)[1], DscField.INPUT_ACTION);
		assertEquals(asList("cancel", "cancel", "ok"), answers);

		special_dialog ok = new special_dialog(special_dialog.CONTROLS_OK, "m");
		ok.addActionListener(recorder);
		send(controls(ok)[1], DscField.INPUT_ACTION);
		ok.show();
		// After the recorder is removed, the click still closes the dialog but adds nothing, so
		// the list ends with four entries.
		ok.removeActionListener(recorder);
		send(controls(ok)[0], AbstractButton.INPUT_CLICK);
		assertEquals(asList("cancel", "cancel", "ok", "ok"), answers);
		assertNull(ok.getParent());
	}

	@Test
	public void tabMovesFocusAndHighlightBetweenYesAndNo() {
		special_dialog d = new special_dialog(special_dialog.CONTROLS_YES_NO, "m");
		Component[] c = controls(d);
		assertSame(c[1], app.getFocusedComponent());
		// A blur acts as a tab: focus moves to the other field, and the 2-pixel border moves to
		// the button paired with it.
		send(c[1], DscField.INPUT_BLUR);
		assertSame(c[3], app.getFocusedComponent());
		assertEquals(0, ((Button) c[0]).getBorder().getSize().getValue());
		assertEquals(2, ((Button) c[2]).getBorder().getSize().getValue());
		send(c[3], DscField.INPUT_BLUR);
		assertSame(c[1], app.getFocusedComponent());
		assertEquals(2, ((Button) c[0]).getBorder().getSize().getValue());
		assertEquals(0, ((Button) c[2]).getBorder().getSize().getValue());
	}

	@Test
	public void setControlConfigurationRebuildsTheButtonRow() {
		special_dialog d = new special_dialog(special_dialog.CONTROLS_OK, "m");
		d.setControlConfiguration(special_dialog.CONTROLS_YES_NO);
		assertEquals(special_dialog.CONTROLS_YES_NO, d.getControlConfiguration());
		assertEquals("Không", ((Button) controls(d)[2]).getText());
		// Configuration 0 is expected to leave an empty control row.
		d.setControlConfiguration(0);
		assertEquals(0, controls(d).length);
	}

	@Test
	public void showAddsToTheDefaultWindowAndCloseTakesItOff() {
		special_dialog d = new special_dialog(special_dialog.CONTROLS_OK, "m");
		// A new dialog already sits in the content, as dialogAt relies on; close takes it off, and
		// show puts it back in the default window's content.
		d.close();
		assertNull(d.getParent());
		d.show();
		assertSame(content, d.getParent());
	}
}
