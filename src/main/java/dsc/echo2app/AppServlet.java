/*
 * Servlet entry point that hands each new browser session its own Application instance.
 */
package dsc.echo2app;

import nextapp.echo2.app.ApplicationInstance;
import nextapp.echo2.webcontainer.WebContainerServlet;

public class AppServlet extends WebContainerServlet {
	private static final long serialVersionUID = 1L;

	@Override
	public ApplicationInstance newApplicationInstance() {
		return new Application();
	}
}
