/*
 * Focus event carrying only its source, the field whose focus changed.
 */
package dsc.echo2app.component.event;

import java.util.EventObject;

public class FocusEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public FocusEvent(Object source) {
		super(source);
	}
}
