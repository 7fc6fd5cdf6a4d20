/*
 * Defines the chart vocabulary as string names, template file names and integer indexes, arranged
 * as parallel tables keyed by graph-type position. GRAPH_TYPES, STANDARD_GRAPH_FILES,
 * GRAPH_SUBTYPES_BY_TYPE and GRAPH_STYLES_BY_TYPE each have 13 entries in the same order, so one
 * GRAPH_TYPE_*_INDEX value selects a type's name, its template file and its allowed subtype and
 * style lists. PcDataFactory walks GRAPH_TYPES to turn a name into that position, then switches on
 * the index constants to build the matching data item. The two date constants are pattern strings,
 * one with year, month, day, hour and minute and a short one with month and day only.
 */
package com.talrero.bpo.ui.charts;

/**
 * Defines constants for graph parameters.
 */
public interface IPlotConstants {

	/** Default date format */
	public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm";

	/** Short default date format */
	public static final String DEFAULT_DATE_FORMAT_SHORT = "MM/dd";

	/** graph types */
	public static final String GRAPH_TYPE_BAR = "Bar";
	/**
	 * Graph type names are matched in PcDataFactory with String.equals, so matching is exact and
	 * case-sensitive, and changing a value breaks lookups of names stored elsewhere. "Line" and
	 * "Line Bar" also occur as subtype names, so a name is unique only within its own list.
	 */
	public static final String GRAPH_TYPE_PIE = "Pie";
	public static final String GRAPH_TYPE_LINE = "Line";
	public static final String GRAPH_TYPE_STEP = "Step";
	public static final String GRAPH_TYPE_LINE_BAR_COMBO = "Line Bar";
	public static final String GRAPH_TYPE_AREA = "Area";
	public static final String GRAPH_TYPE_X_Y_PLOT = "XY";
	public static final String GRAPH_TYPE_STOCK = "Stock";
	public static final String GRAPH_TYPE_TIME_PLOT = "Time";
	public static final String GRAPH_TYPE_RADAR = "Radar";
	public static final String GRAPH_TYPE_PARETO = "Pareto";
	public static final String GRAPH_TYPE_BOX_PLOT = "BoxPlot";
	public static final String GRAPH_TYPE_GAUGE = "Gauge";

	/**
	 * Template file names, one per graph type; their order in STANDARD_GRAPH_FILES must follow
	 * GRAPH_TYPES.
	 */
	public static final String GRAPH_TYPE_BAR_FILE = "bar.pcxml";
	public static final String GRAPH_TYPE_PIE_FILE = "pie.pcxml";
	public static final String GRAPH_TYPE_LINE_FILE = "line.pcxml";
	public static final String GRAPH_TYPE_STEP_FILE = "step.pcxml";
	public static final String GRAPH_TYPE_LINE_BAR_COMBO_FILE = "line_bar_combo.pcxml";
	public static final String GRAPH_TYPE_AREA_FILE = "area.pcxml";
	public static final String GRAPH_TYPE_X_Y_PLOT_FILE = "x_y_plot.pcxml";
	public static final String GRAPH_TYPE_STOCK_FILE = "stock.pcxml";
	public static final String GRAPH_TYPE_TIME_PLOT_FILE = "time_plot.pcxml";
	public static final String GRAPH_TYPE_RADAR_FILE = "radar.pcxml";
	public static final String GRAPH_TYPE_PARETO_FILE = "pareto.pcxml";
	public static final String GRAPH_TYPE_BOX_FILE = "box_plot.pcxml";
	public static final String GRAPH_TYPE_GAUGE_FILE = "gauge.pcxml";

	/**
	 * Positions into every per-type table, 0 to 12 with no gaps. They are the case labels in
	 * PcDataFactory.getDataItem(int), so adding a type means a new number here, an entry at that
	 * position in every parallel array, and a new case; an index outside 0 to 12 gets null from
	 * the factory.
	 */
	public static final int GRAPH_TYPE_BAR_INDEX = 0;
	public static final int GRAPH_TYPE_PIE_INDEX = 1;
	public static final int GRAPH_TYPE_LINE_INDEX = 2;
	public static final int GRAPH_TYPE_STEP_INDEX = 3;
	public static final int GRAPH_TYPE_LINE_BAR_COMBO_INDEX = 4;
	public static final int GRAPH_TYPE_AREA_INDEX = 5;
	public static final int GRAPH_TYPE_X_Y_PLOT_INDEX = 6;
	public static final int GRAPH_TYPE_STOCK_INDEX = 7;
	public static final int GRAPH_TYPE_TIME_PLOT_INDEX = 8;
	public static final int GRAPH_TYPE_RADAR_INDEX = 9;
	public static final int GRAPH_TYPE_PARETO_INDEX = 10;
	public static final int GRAPH_TYPE_BOX_PLOT_INDEX = 11;
	public static final int GRAPH_TYPE_GAUGE_INDEX = 12;

	/**
	 * Order must match the *_INDEX values: GRAPH_TYPES[GRAPH_TYPE_STOCK_INDEX] is GRAPH_TYPES[7],
	 * which is "Stock". Name lookup returns the first equal entry, so a duplicate name would hide
	 * the later type.
	 */
	public static final String[] GRAPH_TYPES = { GRAPH_TYPE_BAR, GRAPH_TYPE_PIE, GRAPH_TYPE_LINE, GRAPH_TYPE_STEP,
			GRAPH_TYPE_LINE_BAR_COMBO, GRAPH_TYPE_AREA, GRAPH_TYPE_X_Y_PLOT, GRAPH_TYPE_STOCK, GRAPH_TYPE_TIME_PLOT,
			GRAPH_TYPE_RADAR, GRAPH_TYPE_PARETO, GRAPH_TYPE_BOX_PLOT, GRAPH_TYPE_GAUGE };

	/**
	 * Parallel to GRAPH_TYPES: STANDARD_GRAPH_FILES[11] is "box_plot.pcxml" for "BoxPlot" at
	 * GRAPH_TYPES[11].
	 */
	public static final String[] STANDARD_GRAPH_FILES = { GRAPH_TYPE_BAR_FILE, GRAPH_TYPE_PIE_FILE,
			GRAPH_TYPE_LINE_FILE, GRAPH_TYPE_STEP_FILE, GRAPH_TYPE_LINE_BAR_COMBO_FILE, GRAPH_TYPE_AREA_FILE,
			GRAPH_TYPE_X_Y_PLOT_FILE, GRAPH_TYPE_STOCK_FILE, GRAPH_TYPE_TIME_PLOT_FILE, GRAPH_TYPE_RADAR_FILE,
			GRAPH_TYPE_PARETO_FILE, GRAPH_TYPE_BOX_FILE, GRAPH_TYPE_GAUGE_FILE };

	/** graph sub-types */
	public static final String GRAPH_SUBTYPE_BASIC = "Basic";
	/**
	 * Subtype names shared by all graph types; each type allows only the subset listed in its
	 * GRAPH_SUBTYPES_* array below.
	 */
	public static final String GRAPH_SUBTYPE_STACKED = "Stacked";
	public static final String GRAPH_SUBTYPE_3D = "3D";
	public static final String GRAPH_SUBTYPE_STACKED_3D = "Stacked 3D";
	public static final String GRAPH_SUBTYPE_TRUE_3D = "True3D";
	public static final String GRAPH_SUBTYPE_LINE = "Line";
	public static final String GRAPH_SUBTYPE_SCATTER = "Scatter";
	public static final String GRAPH_SUBTYPE_BUBBLE = "Bubble";
	public static final String GRAPH_SUBTYPE_COMBO = "Combo";
	public static final String GRAPH_SUBTYPE_COMBO_DUAL_Y = "Dual Y";
	public static final String GRAPH_SUBTYPE_HIGH_LOW_OPEN_CLOSE = "HighLowOpenClose";
	public static final String GRAPH_SUBTYPE_CANDLESTICK = "CandleStick";
	public static final String GRAPH_SUBTYPE_HORIZONTAL = "Horizontal";
	public static final String GRAPH_SUBTYPE_HORIZONTAL_STACKED = "Horizontal Stacked";
	public static final String GRAPH_SUBTYPE_HORIZONTAL_3D = "Horizontal 3D";
	public static final String GRAPH_SUBTYPE_HORIZONTAL_STACKED_3D = "Horizontal Stacked 3D";
	public static final String GRAPH_SUBTYPE_LED_BAR = "LED Bar";
	public static final String GRAPH_SUBTYPE_FILLED_BAR = "Filled Bar";
	public static final String GRAPH_SUBTYPE_LINE_BAR = "Line Bar";
	public static final String GRAPH_SUBTYPE_VERTICAL_LED_BAR = "Vertical LED Bar";
	public static final String GRAPH_SUBTYPE_VERTICAL_BAR = "Vertical Filled Bar";
	public static final String GRAPH_SUBTYPE_VERTICAL_LINE_BAR = "Vertical Line Bar";
	public static final String GRAPH_SUBTYPE_THERMOMETER = "Thermometer";
	public static final String GRAPH_SUBTYPE_BULB = "Bulb";
	public static final String GRAPH_SUBTYPE_BULB_3D = "3D Bulb";
	public static final String GRAPH_SUBTYPE_DIAL = "Dial";

	/**
	 * Positions into GRAPH_SUB_TYPES, 0 to 25. The horizontal group runs Horizontal, Horizontal
	 * 3D, Horizontal Stacked, Horizontal Stacked 3D, which differs from the order of the string
	 * declarations above but agrees with the array.
	 */
	public static final int GRAPH_SUBTYPE_BASIC_INDEX = 0;
	public static final int GRAPH_SUBTYPE_STACKED_INDEX = 1;
	public static final int GRAPH_SUBTYPE_3D_INDEX = 2;
	public static final int GRAPH_SUBTYPE_STACKED_3D_INDEX = 3;
	public static final int GRAPH_SUBTYPE_TRUE_3D_INDEX = 4;
	public static final int GRAPH_SUBTYPE_LINE_INDEX = 5;
	public static final int GRAPH_SUBTYPE_SCATTER_INDEX = 6;
	public static final int GRAPH_SUBTYPE_BUBBLE_INDEX = 7;
	public static final int GRAPH_SUBTYPE_COMBO_INDEX = 8;
	public static final int GRAPH_SUBTYPE_COMBO_DUAL_Y_INDEX = 9;
	public static final int GRAPH_SUBTYPE_HIGH_LOW_OPEN_CLOSE_INDEX = 10;
	public static final int GRAPH_SUBTYPE_CANDLESTICK_INDEX = 11;
	public static final int GRAPH_SUBTYPE_HORIZONTAL_INDEX = 12;
	public static final int GRAPH_SUBTYPE_HORIZONTAL_3D_INDEX = 13;
	public static final int GRAPH_SUBTYPE_HORIZONTAL_STACKED_INDEX = 14;
	public static final int GRAPH_SUBTYPE_HORIZONTAL_STACKED_3D_INDEX = 15;
	public static final int GRAPH_SUBTYPE_LED_BAR_INDEX = 16;
	public static final int GRAPH_SUBTYPE_FILLED_BAR_INDEX = 17;
	public static final int GRAPH_SUBTYPE_LINE_BAR_INDEX = 18;
	public static final int GRAPH_SUBTYPE_VERTICAL_LED_BAR_INDEX = 19;
	public static final int GRAPH_SUBTYPE_VERTICAL_BAR_INDEX = 20;
	public static final int GRAPH_SUBTYPE_VERTICAL_LINE_BAR_INDEX = 21;
	public static final int GRAPH_SUBTYPE_THERMOMETER_INDEX = 22;
	public static final int GRAPH_SUBTYPE_BULB_INDEX = 23;
	public static final int GRAPH_SUBTYPE_BULB_3D_INDEX = 24;
	public static final int GRAPH_SUBTYPE_DIAL_INDEX = 25;

	/**
	 * Each of the 26 names sits at the position given by its GRAPH_SUBTYPE_*_INDEX; for example
	 * GRAPH_SUB_TYPES[13] is "Horizontal 3D".
	 */
	public static final String[] GRAPH_SUB_TYPES = { GRAPH_SUBTYPE_BASIC, GRAPH_SUBTYPE_STACKED, GRAPH_SUBTYPE_3D,
			GRAPH_SUBTYPE_STACKED_3D, GRAPH_SUBTYPE_TRUE_3D, GRAPH_SUBTYPE_LINE, GRAPH_SUBTYPE_SCATTER,
			GRAPH_SUBTYPE_BUBBLE, GRAPH_SUBTYPE_COMBO, GRAPH_SUBTYPE_COMBO_DUAL_Y, GRAPH_SUBTYPE_HIGH_LOW_OPEN_CLOSE,
			GRAPH_SUBTYPE_CANDLESTICK, GRAPH_SUBTYPE_HORIZONTAL, GRAPH_SUBTYPE_HORIZONTAL_3D,
			GRAPH_SUBTYPE_HORIZONTAL_STACKED, GRAPH_SUBTYPE_HORIZONTAL_STACKED_3D, GRAPH_SUBTYPE_LED_BAR,
			GRAPH_SUBTYPE_FILLED_BAR, GRAPH_SUBTYPE_LINE_BAR, GRAPH_SUBTYPE_VERTICAL_LED_BAR,
			GRAPH_SUBTYPE_VERTICAL_BAR, GRAPH_SUBTYPE_VERTICAL_LINE_BAR, GRAPH_SUBTYPE_THERMOMETER, GRAPH_SUBTYPE_BULB,
			GRAPH_SUBTYPE_BULB_3D, GRAPH_SUBTYPE_DIAL };

	/**
	 * Per-type lists hold names, and their positions differ from the global indexes: here
	 * Horizontal is at position 5 while GRAPH_SUBTYPE_HORIZONTAL_INDEX is 12, so a choice from
	 * this list must be matched by name, not by reusing the global index.
	 */
	public static final String[] GRAPH_SUBTYPES_BAR = { GRAPH_SUBTYPE_BASIC, GRAPH_SUBTYPE_STACKED,
			GRAPH_SUBTYPE_3D, GRAPH_SUBTYPE_STACKED_3D, GRAPH_SUBTYPE_TRUE_3D, GRAPH_SUBTYPE_HORIZONTAL,
			GRAPH_SUBTYPE_HORIZONTAL_3D, GRAPH_SUBTYPE_HORIZONTAL_STACKED, GRAPH_SUBTYPE_HORIZONTAL_STACKED_3D };

	/**
	 * Pie, line, step and pareto each offer only Basic and 3D; the four arrays are separate
	 * objects with equal contents, so editing one leaves the others unchanged.
	 */
	public static final String[] GRAPH_SUBTYPES_PIE = { GRAPH_SUBTYPE_BASIC, GRAPH_SUBTYPE_3D };
	public static final String[] GRAPH_SUBTYPES_LINE = { GRAPH_SUBTYPE_BASIC, GRAPH_SUBTYPE_3D };
	public static final String[] GRAPH_SUBTYPES_STEP = { GRAPH_SUBTYPE_BASIC, GRAPH_SUBTYPE_3D };
	public static final String[] GRAPH_SUBTYPES_PARETO = { GRAPH_SUBTYPE_BASIC, GRAPH_SUBTYPE_3D };

	public static final String[] GRAPH_SUBTYPES_AREA = { GRAPH_SUBTYPE_BASIC, GRAPH_SUBTYPE_3D,
			GRAPH_SUBTYPE_TRUE_3D };

	public static final String[] GRAPH_SUBTYPES_LINE_BAR_COMBO = { GRAPH_SUBTYPE_BASIC, GRAPH_SUBTYPE_STACKED,
			GRAPH_SUBTYPE_3D, GRAPH_SUBTYPE_STACKED_3D };

	/**
	 * XY and time plots offer the same six subtypes, held in two distinct arrays.
	 */
	public static final String[] GRAPH_SUBTYPES_X_Y_PLOT = { GRAPH_SUBTYPE_BASIC, GRAPH_SUBTYPE_LINE,
			GRAPH_SUBTYPE_SCATTER, GRAPH_SUBTYPE_BUBBLE, GRAPH_SUBTYPE_COMBO, GRAPH_SUBTYPE_COMBO_DUAL_Y };

	public static final String[] GRAPH_SUBTYPES_TIME_PLOT = { GRAPH_SUBTYPE_BASIC, GRAPH_SUBTYPE_LINE,
			GRAPH_SUBTYPE_SCATTER, GRAPH_SUBTYPE_BUBBLE, GRAPH_SUBTYPE_COMBO, GRAPH_SUBTYPE_COMBO_DUAL_Y };

	public static final String[] GRAPH_SUBTYPES_STOCK = { GRAPH_SUBTYPE_BASIC, GRAPH_SUBTYPE_HIGH_LOW_OPEN_CLOSE,
			GRAPH_SUBTYPE_CANDLESTICK };

	/**
	 * Radar has a single subtype, so any selection from this list is Basic.
	 */
	public static final String[] GRAPH_SUBTYPES_RADAR = { GRAPH_SUBTYPE_BASIC };

	/**
	 * Gauge offers Basic plus positions 16 to 25 of GRAPH_SUB_TYPES, eleven names in all; no other
	 * type lists any of those ten gauge-only names.
	 */
	public static final String[] GRAPH_SUBTYPES_GAUGE = { GRAPH_SUBTYPE_BASIC, GRAPH_SUBTYPE_LED_BAR,
			GRAPH_SUBTYPE_FILLED_BAR, GRAPH_SUBTYPE_LINE_BAR, GRAPH_SUBTYPE_VERTICAL_LED_BAR,
			GRAPH_SUBTYPE_VERTICAL_BAR, GRAPH_SUBTYPE_VERTICAL_LINE_BAR, GRAPH_SUBTYPE_THERMOMETER,
			GRAPH_SUBTYPE_BULB, GRAPH_SUBTYPE_BULB_3D, GRAPH_SUBTYPE_DIAL };

	/**
	 * The trailing comma adds no element; the array has length 2.
	 */
	public static final String[] GRAPH_SUBTYPES_BOX_PLOT = { GRAPH_SUBTYPE_BASIC, GRAPH_SUBTYPE_HORIZONTAL, };

	/**
	 * Row n belongs to the type at GRAPH_TYPES[n], so
	 * GRAPH_SUBTYPES_BY_TYPE[GRAPH_TYPE_BOX_PLOT_INDEX] is {"Basic", "Horizontal"}. Each row is
	 * the same array object as the named GRAPH_SUBTYPES_* constant, so a write through either is
	 * seen through both.
	 */
	public static final String[][] GRAPH_SUBTYPES_BY_TYPE = { GRAPH_SUBTYPES_BAR, // Bar
			GRAPH_SUBTYPES_PIE, // Pie
			GRAPH_SUBTYPES_LINE, // Line
			GRAPH_SUBTYPES_STEP, // Step
			GRAPH_SUBTYPES_LINE_BAR_COMBO, // Line Bar
			GRAPH_SUBTYPES_AREA, // Area
			GRAPH_SUBTYPES_X_Y_PLOT, // XY
			GRAPH_SUBTYPES_STOCK, // Stock
			GRAPH_SUBTYPES_TIME_PLOT, // Time
			GRAPH_SUBTYPES_RADAR, // Radar
			GRAPH_SUBTYPES_PARETO, // Pareto
			GRAPH_SUBTYPES_BOX_PLOT, // BoxPlot
			GRAPH_SUBTYPES_GAUGE // Gauge
	};

	/* chart styles */
	public static final String GRAPH_STYLE_RECTANGLE = "Rectangle";
	/**
	 * Style names; GRAPH_STYLES lists each once and the per-type arrays below choose which a type
	 * may use.
	 */
	public static final String GRAPH_STYLE_CYLINDER = "Cylinder";
	public static final String GRAPH_STYLE_GRADIENT = "Gradient";
	public static final String GRAPH_STYLE_TRIANGLE = "Triangle";
	public static final String GRAPH_STYLE_DIAMOND = "Diamond";
	public static final String GRAPH_STYLE_PATTERN = "Pattern";
	public static final String GRAPH_STYLE_IMAGE = "Image";
	public static final String GRAPH_STYLE_GRADIENT_FILL = "GradientFill";
	public static final String GRAPH_STYLE_SOLID_FILL = "SolidFill";
	public static final String GRAPH_STYLE_PATTERN_FILL = "PatternFill";

	/**
	 * Positions into GRAPH_STYLES, 0 to 9, in declaration order.
	 */
	public static final int GRAPH_STYLE_RECTANGLE_INDEX = 0;
	public static final int GRAPH_STYLE_CYLINDER_INDEX = 1;
	public static final int GRAPH_STYLE_GRADIENT_INDEX = 2;
	public static final int GRAPH_STYLE_TRIANGLE_INDEX = 3;
	public static final int GRAPH_STYLE_DIAMOND_INDEX = 4;
	public static final int GRAPH_STYLE_PATTERN_INDEX = 5;
	public static final int GRAPH_STYLE_IMAGE_INDEX = 6;
	public static final int GRAPH_STYLE_GRADIENT_FILL_INDEX = 7;
	public static final int GRAPH_STYLE_SOLID_FILL_INDEX = 8;
	public static final int GRAPH_STYLE_PATTERN_FILL_INDEX = 9;

	public static final String[] GRAPH_STYLES = { GRAPH_STYLE_RECTANGLE, GRAPH_STYLE_CYLINDER, GRAPH_STYLE_GRADIENT,
			GRAPH_STYLE_TRIANGLE, GRAPH_STYLE_DIAMOND, GRAPH_STYLE_PATTERN, GRAPH_STYLE_IMAGE, GRAPH_STYLE_GRADIENT_FILL,
			GRAPH_STYLE_SOLID_FILL, GRAPH_STYLE_PATTERN_FILL };

	/**
	 * Bar, pareto and line-bar combo share the seven shape styles at positions 0 to 6 of
	 * GRAPH_STYLES; pie and area get the three fill styles at positions 7 to 9.
	 */
	public static final String[] GRAPH_STYLES_BAR = { GRAPH_STYLE_RECTANGLE, GRAPH_STYLE_CYLINDER, GRAPH_STYLE_GRADIENT,
			GRAPH_STYLE_TRIANGLE, GRAPH_STYLE_DIAMOND, GRAPH_STYLE_PATTERN, GRAPH_STYLE_IMAGE };

	public static final String[] GRAPH_STYLES_PIE = { GRAPH_STYLE_GRADIENT_FILL, GRAPH_STYLE_SOLID_FILL,
			GRAPH_STYLE_PATTERN_FILL };

	/**
	 * An empty array means the type has no style choice; code reading it sees length 0, not null.
	 */
	public static final String[] GRAPH_STYLES_LINE = {};
	public static final String[] GRAPH_STYLES_STEP = {};

	public static final String[] GRAPH_STYLES_PARETO = { GRAPH_STYLE_RECTANGLE, GRAPH_STYLE_CYLINDER,
			GRAPH_STYLE_GRADIENT, GRAPH_STYLE_TRIANGLE, GRAPH_STYLE_DIAMOND, GRAPH_STYLE_PATTERN, GRAPH_STYLE_IMAGE };

	public static final String[] GRAPH_STYLES_AREA = { GRAPH_STYLE_GRADIENT_FILL, GRAPH_STYLE_SOLID_FILL,
			GRAPH_STYLE_PATTERN_FILL };

	public static final String[] GRAPH_STYLES_LINE_BAR_COMBO = { GRAPH_STYLE_RECTANGLE, GRAPH_STYLE_CYLINDER,
			GRAPH_STYLE_GRADIENT, GRAPH_STYLE_TRIANGLE, GRAPH_STYLE_DIAMOND, GRAPH_STYLE_PATTERN, GRAPH_STYLE_IMAGE };

	public static final String[] GRAPH_STYLES_X_Y_PLOT = {};
	public static final String[] GRAPH_STYLES_TIME_PLOT = {};
	public static final String[] GRAPH_STYLES_STOCK = {};
	public static final String[] GRAPH_STYLES_RADAR = {};
	public static final String[] GRAPH_STYLES_GAUGE = {};
	public static final String[] GRAPH_STYLES_BOX_PLOT = {};

	/**
	 * Indexed by GRAPH_TYPE_*_INDEX like GRAPH_SUBTYPES_BY_TYPE: row 1 (Pie) holds the three fill
	 * styles and row 12 (Gauge) is empty.
	 */
	public static final String[][] GRAPH_STYLES_BY_TYPE = { GRAPH_STYLES_BAR, // Bar
			GRAPH_STYLES_PIE, // Pie
			GRAPH_STYLES_LINE, // Line
			GRAPH_STYLES_STEP, // Step
			GRAPH_STYLES_LINE_BAR_COMBO, // Line Bar
			GRAPH_STYLES_AREA, // Area
			GRAPH_STYLES_X_Y_PLOT, // XY
			GRAPH_STYLES_STOCK, // Stock
			GRAPH_STYLES_TIME_PLOT, // Time
			GRAPH_STYLES_RADAR, // Radar
			GRAPH_STYLES_PARETO, // Pareto
			GRAPH_STYLES_BOX_PLOT, // BoxPlot
			GRAPH_STYLES_GAUGE // Gauge
	};

	/* symbol types */
	public static final int SYMBOL_TYPE_NONE = 0;
	public static final int SYMBOL_TYPE_SMALL_SQUARE = 1;
	public static final int SYMBOL_TYPE_DOT = 2;
	public static final int SYMBOL_TYPE_SQUARE = 3;
	public static final int SYMBOL_TYPE_SQUARE_OUTLINE = 4;
	public static final int SYMBOL_TYPE_ROUND = 5;
	public static final int SYMBOL_TYPE_ROUND_OUTLINE = 6;
	public static final int SYMBOL_TYPE_TRIANGLE = 7;
	public static final int SYMBOL_TYPE_TRIANGLE_OUTLINE = 8;
	public static final int SYMBOL_TYPE_PLUS = 9;
	public static final int SYMBOL_TYPE_PLUS_OUTLINE = 10;
	public static final int SYMBOL_TYPE_DIAMOND = 11;
	public static final int SYMBOL_TYPE_DIAMOND_OUTLINE = 12;
	public static final int SYMBOL_TYPE_IMAGE = 13;
	public static final int SYMBOL_TYPE_DATA_LABEL = 14;

	/**
	 * Label table indexed by symbol-type value: SYMBOL_TYPE_NAMES[SYMBOL_TYPE_DIAMOND] is
	 * SYMBOL_TYPE_NAMES[11], "DIAMOND". A new symbol type needs its name at the position equal to
	 * its value, and any value above 14 has no name here.
	 */
	public static final String[] SYMBOL_TYPE_NAMES = { "NONE", "SMALL_SQUARE", "DOT", "SQUARE", "SQUARE_OUTLINE",
			"ROUND", "ROUND_OUTLINE", "TRIANGLE", "TRIANGLE_OUTLINE", "PLUS", "PLUS_OUTLINE", "DIAMOND",
			"DIAMOND_OUTLINE", "IMAGE", "DATA_LABEL" };

	/* bubble types */
	public static final String BUBBLE_TYPE_NONE = "NONE";
	/**
	 * Bubble types are identified by these strings themselves, with no index constants; each value
	 * equals the part of its constant's name after BUBBLE_TYPE_.
	 */
	public static final String BUBBLE_TYPE_3D = "3D";
	public static final String BUBBLE_TYPE_FILL = "FILL";
	public static final String BUBBLE_TYPE_OUTLINE = "OUTLINE";
	public static final String BUBBLE_TYPE_OUTLINEANDFILL = "OUTLINEANDFILL";

	/**
	 * All five bubble type names in declaration order.
	 */
	public static final String[] BUBBLE_TYPES = { BUBBLE_TYPE_NONE, 
			BUBBLE_TYPE_3D, 
			BUBBLE_TYPE_FILL,
			BUBBLE_TYPE_OUTLINE, 
			BUBBLE_TYPE_OUTLINEANDFILL 
	};

}
