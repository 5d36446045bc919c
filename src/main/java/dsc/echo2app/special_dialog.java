/*
 * Builds a modal, centred message dialog and attaches it to the application's default window. The
 * title and message are laid out as labels above a row of OK or Yes/No buttons. Each button, and a
 * zero-size field paired with it, routes its press through a shared listener. That listener closes
 * the dialog and then re-fires the action command to registered listeners. Constructors must run
 * initComponents before setMessage and setControlConfiguration, because both use controlsRow.
 */
package dsc.echo2app;

import dsc.echo2app.component.DscField;
import dsc.echo2app.component.DscWindowPane;
import dsc.echo2app.component.event.FocusEvent;
import dsc.echo2app.component.event.FocusListener;

import java.util.EventListener;
import java.util.ResourceBundle;

import nextapp.echo2.app.ApplicationInstance;
import nextapp.echo2.app.Border;
import nextapp.echo2.app.Button;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Grid;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.SplitPane;
import nextapp.echo2.app.Window;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;

public class special_dialog extends DscWindowPane {
	private static final long serialVersionUID = 4497835587782197562L;

	// SystemMessage Type
	// Values <0x10 are reserved for option panes
	public static final int TYPE_INFORMATION = 0x00;
	/**
	 * Type codes use only the high nibble, so they can be ORed with a control code. For example,
	 * TYPE_CONFIRM | CONTROLS_YES_NO gives 0x42.
	 */
	public static final int TYPE_ERROR = 0x10;
	public static final int TYPE_WARNING = 0x20;
	public static final int TYPE_CONFIRM = 0x40;

	// Control Configuration
	public static final int CONTROLS_OK = 0x01;
	public static final int CONTROLS_YES_NO = 0x02;

	// Dialog ActionCommands
	public static final String COMMAND_CANCEL = "cancel";
	public static final String COMMAND_OK = "ok";

	Button button;
	Button yesButton;

	/**
	 * Removes the dialog before notifying listeners, so they run after it is gone. The new event's
	 * source is this listener object, not the dialog. It carries the same "ok" or "cancel"
	 * command.
	 */
	private ActionListener actionProcessor = new ActionListener() {
		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent e) {
			getParent().remove(special_dialog.this);

			EventListener[] listeners = getEventListenerList().getListeners(ActionListener.class);
			ActionEvent outgoingEvent = new ActionEvent(this, e.getActionCommand());
			for (int i = 0; i < listeners.length; ++i) {
				((ActionListener) listeners[i]).actionPerformed(outgoingEvent);
			}
		}
	};

	private int controlConfiguration;
	private String message;
	private ResourceBundle resourceBundle;

	private Row controlsRow;

	/**
	 * Centres using the 300x200 size set by initComponents. For a 1024-pixel-wide screen, X is
	 * (1024 - 300) / 2 = 362. show() runs here, so every constructor attaches the dialog
	 * immediately.
	 */
	public special_dialog() {
		super();
		initComponents();
		setPositionX(new Extent((Application.getApp().getScreenWidth() - getWidth().getValue()) / 2));
		setPositionY(new Extent((Application.getApp().getScreenHeight() - getHeight().getValue()) / 2));
		show();
		setMinimizable(false);
		setMaximizable(false);
		setModal(true);
	}

	public special_dialog(String title, String message, int controlConfiguration) {
		this();

		setTitle(title);
		setMessage(message);
		// Keeps only the low nibble, so any type bits passed in are ignored.
		setControlConfiguration(controlConfiguration & 0x0F);
	}

	public special_dialog(int type, String message) {
		this();

		// Splits the combined code into title and controls. For 0x42, titleType is 0x40 (confirm)
		// and btnType is 0x02 (Yes/No). An unknown high nibble gives an empty title.
		int titleType = type & 0xF0;
		int btnType = type & 0x0F;

		String title;

		switch (titleType) {
		case TYPE_INFORMATION:
			title = "Thông tin";
			break;
		case TYPE_CONFIRM:
			title = "Xác nhận";
			break;
		case TYPE_ERROR:
			title = "Lổi";
			break;
		case TYPE_WARNING:
			title = "Cảnh báo";
			break;
		default:
			title = "";
		}

		setTitle(title);
		setMessage(message);
		setControlConfiguration(btnType);
	}

	/**
	 * Adds an <code>ActionListener</code> to the option pane. The listener will
	 * receive an <code>ActionEvent</code> when a selection is made by the user.
	 * The <code>ActionEvent</code> will have an action command equal to
	 * {@link #COMMAND_OK}, {@link #COMMAND_CANCEL}.
	 * @param l the <code>ActionListener</code> to add
	 */
	public void addActionListener(ActionListener l) {
		getEventListenerList().addListener(ActionListener.class, l);
	}

	public int getControlConfiguration() {
		return controlConfiguration;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Removes an <code>ActionListener</code> from the option pane.
	 */
	public void removeActionListener(ActionListener l) {
		getEventListenerList().removeListener(ActionListener.class, l);
	}

	/**
	 * Clears the row first, so calling this again replaces the buttons rather than adding to them.
	 * Values other than CONTROLS_OK or CONTROLS_YES_NO leave the row empty. Button labels come
	 * from the resource bundle loaded in initComponents.
	 */
	public void setControlConfiguration(int newValue) {
		controlConfiguration = newValue;
		controlsRow.removeAll();
		switch (controlConfiguration) {
		case CONTROLS_OK:
			button = new Button(resourceBundle.getString("Generic.Ok"), Styles.ICON_24_YES);
			button.setStyleName("ControlPane.Button");
			button.setActionCommand(COMMAND_OK);
			button.addActionListener(actionProcessor);
			controlsRow.add(button);

			// Zero-size field that takes the focus so ENTER confirms the dialog
			DscField okField = new DscField();
			okField.setWidth(new Extent(0, Extent.PX));
			okField.setHeight(new Extent(0, Extent.PX));
			okField.setBackground(Color.BLACK);
			// The ENTER field gets focus and fires COMMAND_OK through the same processor as the
			// visible button.
			okField.requestFocus();
			okField.setActionCommand(COMMAND_OK);
			okField.addActionListener(actionProcessor);
			okField.setBorder(new Border(new Extent(0, Extent.PX), Color.WHITE, Border.STYLE_NONE));
			okField.setToolTipText("ENTER");
			controlsRow.add(okField);
			break;

		case CONTROLS_YES_NO:
			yesButton = new Button(resourceBundle.getString("Generic.Yes"), Styles.ICON_24_YES);
			yesButton.setStyleName("ControlPane.Button");
			yesButton.setActionCommand(COMMAND_OK);
			// Yes starts with the highlight border, matching yesField taking the initial focus.
			yesButton.setBorder(new Border(new Extent(2, Extent.PX),null,Border.STYLE_GROOVE));
			yesButton.addActionListener(actionProcessor);
			controlsRow.add(yesButton);

			// Zero-size fields that pass the focus between each other and highlight the matching button
			final DscField yesField = new DscField();
			final DscField noField = new DscField();

			yesField.requestFocus();
			yesField.setActionCommand(COMMAND_OK);
			yesField.addActionListener(actionProcessor);
			yesField.setWidth(new Extent(0, Extent.PX));
			yesField.setHeight(new Extent(0, Extent.PX));
			yesField.setBorder(new Border(new Extent(0, Extent.PX), Color.WHITE, Border.STYLE_NONE));
			yesField.addFocusListener(new FocusListener() {
				@Override public void focusGained(FocusEvent e) {}

				@Override
				public void focusLost(FocusEvent e) {
					yesButton.setBorder(new Border(new Extent(0, Extent.PX),null,Border.STYLE_NONE));
					noField.requestFocus();
					button.setBorder(new Border(new Extent(2, Extent.PX),null,Border.STYLE_GROOVE));
				}
			});
			controlsRow.add(yesField);

			button = new Button(resourceBundle.getString("Generic.No"), Styles.ICON_24_NO);
			button.setStyleName("ControlPane.Button");
			button.setActionCommand(COMMAND_CANCEL);
			button.addActionListener(actionProcessor);
			controlsRow.add(button);

			noField.setWidth(new Extent(0, Extent.PX));
			noField.setHeight(new Extent(0, Extent.PX));
			noField.setBorder(new Border(new Extent(0, Extent.PX), Color.WHITE, Border.STYLE_NONE));
			noField.setActionCommand(COMMAND_CANCEL);
			noField.addActionListener(actionProcessor);
			noField.addFocusListener(new FocusListener() {
				@Override public void focusGained(FocusEvent e) {}

				@Override
				public void focusLost(FocusEvent e) {
					button.setBorder(new Border(new Extent(0, Extent.PX),null,Border.STYLE_NONE));
					yesField.requestFocus();
					yesButton.setBorder(new Border(new Extent(2, Extent.PX),null,Border.STYLE_GROOVE));
				}
			});
			controlsRow.add(noField);
			// A third zero-size field follows noField, with no action command or listener.
			DscField dsc_temp = new DscField();
			dsc_temp.setWidth(new Extent(0, Extent.PX));
			dsc_temp.setHeight(new Extent(0, Extent.PX));
			dsc_temp.setBorder(new Border(new Extent(0, Extent.PX), Color.WHITE, Border.STYLE_NONE));
			controlsRow.add(dsc_temp);

			break;
		}
	}

	public void setMessage(String message) {
		// Splits on each run of line breaks, with optional carriage returns, so blank lines
		// vanish. For example, "a\r\n\r\nb" gives two labels, "a" and "b". A null message fails at
		// the split call.
		String[] messages = message.split("(\r*\n)+");
		this.message = message;

		// Relies on controlsRow already sitting in the split pane built by initComponents. The row
		// is re-added first so it stays in the 32-pixel bottom pane.
		SplitPane sp = (SplitPane) controlsRow.getParent();
		sp.removeAll();
		sp.add(controlsRow);

		// A one-column grid puts each message line on its own row.
		Grid g = new Grid(1);

		for (int i = 0, n = messages.length; i < n; ++i) {
			Label label = new Label(messages[i]);
			label.setLineWrap(true);
			g.add(label);
		}

		sp.add(g);
	}

	public void show() {
		Window win = Application.getApp().getDefaultWindow();

		// If the default window or its content is missing, the dialog is simply not attached.
		if (win != null && win.getContent() != null) {
			win.getContent().add(this);
		}
	}

	public void close() {
		// Assumes the default window and its content exist, unlike show().
		Application.getApp().getDefaultWindow().getContent().remove(this);
	}

	private void initComponents() {
		// Loads the bundle for the active instance's locale. setControlConfiguration needs it for
		// the button labels.
		resourceBundle = ResourceBundle.getBundle("dsc.echo2app.resource.localization.CommonMsg", ApplicationInstance.getActive().getLocale());
		setWidth(new Extent(300, Extent.PX));
		setHeight(new Extent(200, Extent.PX));
		setClosable(false);
		setStyleName("Default.Window");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setModal(true);

		SplitPane splitPane = new SplitPane();
		// With bottom-to-top orientation, the first child gets the 32-pixel bottom pane and the
		// message grid fills the rest.
		splitPane.setOrientation(SplitPane.ORIENTATION_VERTICAL_BOTTOM_TOP);
		splitPane.setSeparatorPosition(new Extent(32, Extent.PX));
		add(splitPane);

		controlsRow = new Row();
		controlsRow.setStyleName("Default.BottomButtonRow");
		splitPane.add(controlsRow);
	}

}
