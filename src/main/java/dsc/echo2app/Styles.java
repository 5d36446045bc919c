/*
 * Shared image references for 24-pixel yes and no icons, loaded from the classpath resource
 * folder.
 */
package dsc.echo2app;

import nextapp.echo2.app.ImageReference;
import nextapp.echo2.app.ResourceImageReference;

public class Styles {
	// Blank 24px placeholders for the missing art.
	public static final ImageReference ICON_24_YES = new ResourceImageReference("/dsc/echo2app/resource/image/Icon24Yes.png");
	public static final ImageReference ICON_24_NO = new ResourceImageReference("/dsc/echo2app/resource/image/Icon24No.png");
}
