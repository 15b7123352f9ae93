package com.bradania.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Static helpers that build the toolkit's standard rows, columns and grids out of Boxes.
 */
public class GUIFactory
{
	public static final Font BOLD_FONT = new Font("Dialog", Font.BOLD, 12);
	private static final Font FIELD_FONT = new Font("Dialog", Font.PLAIN, 12);

	/**
	 * One left-justified label per line, stacked; an empty array gives an empty box.
	 */
	public static Box createLeftJustifiedBox(String[] lines)
	{
		Box box = new Box(BoxLayout.Y_AXIS);
		for (String line : lines)
		{
			box.add(createLeftJustifiedBox(line));
		}
		return box;
	}

	public static Box createLeftJustifiedBox(String line)
	{
		return createLeftJustifiedBox(new EPLabel(line));
	}

	public static Box createLeftJustifiedBox(String line, Font font)
	{
		EPLabel label = new EPLabel(line);
		label.setFont(font);
		return createLeftJustifiedBox(label);
	}

	/**
	 * A row holding c followed by glue.
	 */
	public static Box createLeftJustifiedBox(JComponent c)
	{
		return createMultiObjectLeftJustifiedLine(new JComponent[]{c}, 0);
	}

	/**
	 * A row: glue, the components separated by gap pixels, glue.
	 */
	public static Box createCenteredComponentLine(JComponent[] comps, int gap)
	{
		Box box = createRow(comps, gap, true);
		box.add(Box.createHorizontalGlue());
		return box;
	}

	public static Box createRightJustifiedComponentLine(JComponent c)
	{
		return createRightJustifiedComponentLine(new JComponent[]{c}, 0);
	}

	/**
	 * A row: glue, then the components separated by gap pixels.
	 */
	public static Box createRightJustifiedComponentLine(JComponent[] comps, int gap)
	{
		return createRow(comps, gap, true);
	}

	/**
	 * A row: the components separated by gap pixels, then glue.
	 */
	public static Box createMultiObjectLeftJustifiedLine(JComponent[] comps, int gap)
	{
		Box box = createRow(comps, gap, false);
		box.add(Box.createHorizontalGlue());
		return box;
	}

	private static Box createRow(JComponent[] comps, int gap, boolean leadingGlue)
	{
		Box box = new Box(BoxLayout.X_AXIS);
		if (leadingGlue)
		{
			box.add(Box.createHorizontalGlue());
		}
		for (int i = 0; i < comps.length; i++)
		{
			if (i > 0 && gap > 0)
			{
				box.add(Box.createHorizontalStrut(gap));
			}
			box.add(comps[i]);
		}
		return box;
	}

	/**
	 * Two left-aligned columns, labels[i] beside fields[i]; hgap pixels between the columns and
	 * vgap between the rows. Empty arrays give an empty panel.
	 */
	public static JComponent createGrid(JComponent[] labels, JComponent[] fields, int hgap, int vgap)
	{
		JPanel grid = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		for (int i = 0; i < Math.max(labels.length, fields.length); i++)
		{
			gbc.gridy = i;
			gbc.insets = new Insets(i > 0 ? vgap : 0, 0, 0, hgap);
			if (i < labels.length)
			{
				gbc.gridx = 0;
				gbc.weightx = 0;
				grid.add(labels[i], gbc);
			}
			gbc.insets = new Insets(i > 0 ? vgap : 0, 0, 0, 0);
			if (i < fields.length)
			{
				// The field column takes any extra width, so the grid stays at the left.
				gbc.gridx = 1;
				gbc.weightx = 1;
				grid.add(fields[i], gbc);
			}
		}
		return grid;
	}

	/**
	 * The standard field look: plain font and a thin grey border.
	 */
	public static void formatEPField(EPTextField f)
	{
		f.setFont(FIELD_FONT);
		f.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
				BorderFactory.createEmptyBorder(0, 2, 0, 2)));
	}

	/**
	 * Fixes the preferred, minimum and maximum size. A width of 0 or less (getWidth() before
	 * layout) keeps the preferred width and fixes only the height.
	 */
	public static void setComponentSize(JComponent c, Dimension d)
	{
		Dimension size = new Dimension(d.width > 0 ? d.width : c.getPreferredSize().width, d.height);
		c.setPreferredSize(size);
		c.setMinimumSize(size);
		c.setMaximumSize(size);
	}
}
