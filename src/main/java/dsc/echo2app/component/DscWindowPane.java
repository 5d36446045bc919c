/*
 * Window pane whose setters store the minimize and maximize flags as Boolean component properties,
 * keyed by the names minimizable and maximizable.
 */
package dsc.echo2app.component;

import nextapp.echo2.app.WindowPane;

public class DscWindowPane extends WindowPane {
	private static final long serialVersionUID = 1L;

	public void setMinimizable(boolean newValue) {
		setProperty("minimizable", Boolean.valueOf(newValue));
	}

	public void setMaximizable(boolean newValue) {
		setProperty("maximizable", Boolean.valueOf(newValue));
	}
}
