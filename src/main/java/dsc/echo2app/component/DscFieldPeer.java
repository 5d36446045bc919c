/*
 * Extends the stock text field peer to add focus reporting. The DscField.js script is registered
 * as a service once, when the class loads. Each render requests that library and tags the rendered
 * field for it. Each action coming back is queued under the action element's name, which
 * DscField.processInput then receives as a focus, blur or ordinary input.
 */
package dsc.echo2app.component;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.update.ServerComponentUpdate;
import nextapp.echo2.webcontainer.ContainerInstance;
import nextapp.echo2.webcontainer.RenderContext;
import nextapp.echo2.webcontainer.syncpeer.TextFieldPeer;
import nextapp.echo2.webrender.Service;
import nextapp.echo2.webrender.WebRenderServlet;
import nextapp.echo2.webrender.service.JavaScriptService;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Renders a DscField as a text field whose focus and blur reach the server at once, as actions.
 */
public class DscFieldPeer extends TextFieldPeer {
	private static final Service DSC_FIELD_SERVICE = JavaScriptService.forResource("Dsc.DscField",
			"/dsc/echo2app/component/DscField.js");

	static {
		WebRenderServlet.getServiceRegistry().add(DSC_FIELD_SERVICE);
	}

	@Override
	public void renderHtml(RenderContext rc, ServerComponentUpdate update, Node parentNode, Component component) {
		super.renderHtml(rc, update, parentNode, component);
		rc.getServerMessage().addLibrary(DSC_FIELD_SERVICE.getId());
		((Element) parentNode.getLastChild()).setAttribute("dscfocus", "true");
	}

	@Override
	public void processAction(ContainerInstance ci, Component component, Element actionElement) {
		ci.getUpdateManager().getClientUpdateManager().setComponentAction(component, actionElement.getAttribute("name"), null);
	}
}
