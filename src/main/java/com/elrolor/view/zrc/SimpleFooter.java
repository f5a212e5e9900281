package com.elrolor.view.zrc;

import android.content.Context;
import android.graphics.Color;

/**
 * ZrcListView's load-more footer, drawn as the header is: a circle and a line of grey text. It
 * shows while load-more is on.
 */
public class SimpleFooter extends SimpleHeader {
	public SimpleFooter(Context context) {
		super(context);
		textPaint.setColor(Color.GRAY);
	}
}
