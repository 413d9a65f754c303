// Stand-in for RatioLayout's RatioDatumMode (net.soulwolf.widget.ratiolayout): which side of a ratio layout is given and which follows.
package net.soulwolf.widget.ratiolayout;

public enum RatioDatumMode {
    /** The width is given; the height follows the ratio. */
    DATUM_WIDTH,
    /** The height is given; the width follows the ratio. */
    DATUM_HEIGHT
}
