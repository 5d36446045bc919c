/*
 * A text field that turns the browser's focus and blur inputs into FocusListener calls, while
 * every other input keeps TextField's handling. Listeners are kept in the component's own event
 * listener list, and requestFocus asks the active application to focus this field.
 */
package dsc.echo2app.component;

import dsc.echo2app.component.event.FocusEvent;
import dsc.echo2app.component.event.FocusListener;

import java.util.EventListener;

import nextapp.echo2.app.ApplicationInstance;
import nextapp.echo2.app.TextField;

public class DscField extends TextField {
	private static final long serialVersionUID = 1L;

	// Inputs sent by DscFieldPeer when the field gains or loses focus in the browser
	public static final String INPUT_FOCUS = "focus";
	public static final String INPUT_BLUR = "blur";

	public void requestFocus() {
		ApplicationInstance.getActive().setFocusedComponent(this);
	}

	public void addFocusListener(FocusListener l) {
		getEventListenerList().addListener(FocusListener.class, l);
	}

	@Override
	public void processInput(String inputName, Object inputValue) {
		// Any other input name, including the inherited action input, goes to TextField unchanged.
		if (!INPUT_FOCUS.equals(inputName) && !INPUT_BLUR.equals(inputName)) {
			super.processInput(inputName, inputValue);
			return;
		}
		// One event object is shared by every listener; with no listeners registered, the input
		// has no effect.
		FocusEvent e = new FocusEvent(this);
		EventListener[] listeners = getEventListenerList().getListeners(FocusListener.class);
		for (int i = 0; i < listeners.length; ++i) {
			if (INPUT_FOCUS.equals(inputName)) {
				((FocusListener) listeners[i]).focusGained(e);
			} else {
				((FocusListener) listeners[i]).focusLost(e);
			}
		}
	}
}
