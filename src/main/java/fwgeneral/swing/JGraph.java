package fwgeneral.swing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Draws in data coordinates into an image the size of the label, shown as the label's icon.
 */
public class JGraph {

	/**
	 * Pixels kept free on every side for the labels.
	 */
	final int iMargin = 30;

	JLabel label;
	BufferedImage image;
	ImageIcon icon;
	Graphics2D graphics;
	double dXMin, dYMin, dXMax, dYMax;
	String strXName = "";
	String strYName = "";

	public JGraph(JLabel label, String strAxisDataRange) {

		this.label = label;
		// The order is xMin yMin xMax yMax.
		String[] strRange = strAxisDataRange.trim().split("\\s+");
		dXMin = Double.parseDouble(strRange[0]);
		dYMin = Double.parseDouble(strRange[1]);
		dXMax = Double.parseDouble(strRange[2]);
		dYMax = Double.parseDouble(strRange[3]);

		// The label must already be laid out; a width or height of 0 makes BufferedImage throw.
		image = new BufferedImage(label.getWidth(), label.getHeight(), BufferedImage.TYPE_INT_ARGB);
		graphics = image.createGraphics();
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The icon wraps this image, so later drawing appears after a repaint without a new icon.
		icon = new ImageIcon(image);
		setVisible(true);
	}

	public JGraph(JLabel label, String strAxisDataRange, String strAxisNames) {

		this(label, strAxisDataRange);
		String[] strNames = strAxisNames.trim().split("\\s+");
		strXName = strNames[0];
		// The y name is optional.
		strYName = strNames.length > 1 ? strNames[1] : "";
	}

	// getX - the pixel column of the data value
	private int getX(double dX) {

		// Range 0 to 10 and width 260: x 5 maps to 30 + 100 = 130. dXMax must differ from dXMin.
		return iMargin + (int) Math.round((dX - dXMin) / (dXMax - dXMin) * (image.getWidth() - 2 * iMargin));
	}

	// getY - the pixel row of the data value
	private int getY(double dY) {

		// Rows grow downward, so larger y is drawn higher: with height 260 and range 0 to 10, y 0
		// gives row 230.
		return image.getHeight() - iMargin - (int) Math.round((dY - dYMin) / (dYMax - dYMin) * (image.getHeight() - 2 * iMargin));
	}

	// drawAxes - the two axes with their ranges and names
	public void drawAxes() {

		graphics.setColor(Color.black);
		graphics.setStroke(new BasicStroke(1));
		graphics.drawLine(getX(dXMin), getY(dYMin), getX(dXMax), getY(dYMin));
		graphics.drawLine(getX(dXMin), getY(dYMin), getX(dXMin), getY(dYMax));
		// Pixel offsets put the numbers just below the x axis.
		graphics.drawString(String.valueOf(dXMin), getX(dXMin) - 4, getY(dYMin) + 14);
		graphics.drawString(String.valueOf(dXMax), getX(dXMax) - 12, getY(dYMin) + 14);
		// The y maximum is placed at the left edge, just above the top of the axis.
		graphics.drawString(String.valueOf(dYMax), 2, getY(dYMax) - 4);
		graphics.drawString(strXName, (getX(dXMin) + getX(dXMax)) / 2, getY(dYMin) + 26);
		graphics.drawString(strYName, 2, getY((dYMin + dYMax) / 2));
		// The repaint shows what was drawn into the image.
		label.repaint();
	}

	// drawLine - a line of iWidth pixels between two data points
	public void drawLine(double dX1, double dY1, double dX2, double dY2, int iWidth, Color color) {

		graphics.setColor(color);
		// The stroke persists for later drawing.
		graphics.setStroke(new BasicStroke(iWidth));
		graphics.drawLine(getX(dX1), getY(dY1), getX(dX2), getY(dY2));
		label.repaint();
	}

	// fillPolygon - fills the polygon of the data points
	public void fillPolygon(double[] dXs, double[] dYs, Color color) {

		int[] iXs = new int[dXs.length];
		int[] iYs = new int[dYs.length];
		for (int i = 0; i < dXs.length; i++) {
			iXs[i] = getX(dXs[i]);
			iYs[i] = getY(dYs[i]);
		}
		graphics.setColor(color);
		// dYs must be at least as long as dXs.
		graphics.fillPolygon(iXs, iYs, iXs.length);
		label.repaint();
	}

	// setVisible - shows or hides the drawing
	public void setVisible(boolean bVisible) {

		label.setIcon(bVisible ? icon : null);
	}
}
