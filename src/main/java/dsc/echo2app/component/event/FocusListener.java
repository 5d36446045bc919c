/*
 * Receives focus-gained and focus-lost calls from a DscField, one call per browser input.
 */
package dsc.echo2app.component.event;

import java.util.EventListener;

public interface FocusListener extends EventListener {
	void focusGained(FocusEvent e);

	void focusLost(FocusEvent e);
}
