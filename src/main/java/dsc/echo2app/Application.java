/*
 * Builds one window whose button opens a yes/no confirmation dialog, and the answer from that
 * dialog opens a second dialog with only an OK control. Screen width and height come from the
 * browser's client properties held by the container context, and each falls back to 0 when the
 * browser sent no value. getApp casts whichever application instance is currently active.
 */
package dsc.echo2app;

import nextapp.echo2.app.ApplicationInstance;
import nextapp.echo2.app.Button;
import nextapp.echo2.app.Window;
import nextapp.echo2.webcontainer.ContainerContext;
import nextapp.echo2.webrender.ClientProperties;

public class Application extends ApplicationInstance {
	private static final long serialVersionUID = 1L;

	public static Application getApp() {
		return (Application) getActive();
	}

	public int getScreenWidth() {
		return getClientProperties().getInt(ClientProperties.SCREEN_WIDTH, 0);
	}

	public int getScreenHeight() {
		return getClientProperties().getInt(ClientProperties.SCREEN_HEIGHT, 0);
	}

	private ClientProperties getClientProperties() {
		// The container context must be stored under its property name; if it is absent the cast
		// yields null and this call throws.
		return ((ContainerContext) getContextProperty(ContainerContext.CONTEXT_PROPERTY_NAME)).getClientProperties();
	}

	@Override
	public Window init() {
		Window window = new Window();
		// The default window is set only after init() returns, so the dialog opens from the button.
		Button open = new Button("Mở hộp thoại");
		// The inner listener gets the confirm dialog's answer and reuses its action command as the
		// message of the result dialog.
		open.addActionListener(e -> new special_dialog(special_dialog.TYPE_CONFIRM | special_dialog.CONTROLS_YES_NO,
				"Bạn có muốn tiếp tục?").addActionListener(
						answer -> new special_dialog("Kết quả", answer.getActionCommand(), special_dialog.CONTROLS_OK)));
		window.getContent().add(open);
		return window;
	}
}
