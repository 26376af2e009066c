package com.cytevik.living.widget.viewpagerindicator;

/**
 * How TitlePageIndicator marks the current title above its footer line.
 */
public enum IndicatorStyle {
	Underline
}
