package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    /** default background color of CardView
     */
    public static final int cardBackgroundColor = 0x7f030084;

    /** corner radius of the CardView
     */
    public static final int cardCornerRadius = 0x7f030085;

    /** Default CardView elevation
     */
    public static final int cardElevation = 0x7f030086;

    /** Maximum CardView elevation.
     */
    public static final int cardMaxElevation = 0x7f030088;

    /** Whether CardView should add extra padding to content to avoid overlaps with the CardView corners.
     */
    public static final int cardPreventCornerOverlap = 0x7f030089;

    /** Whether CardView should add padding to CardView on platform versions that don't support
         native cards.
     */
    public static final int cardUseCompatPadding = 0x7f03008a;

    /** Default style for CardView.
     */
    public static final int cardViewStyle = 0x7f03008b;

    /** Inner padding between the edges of the Card and children of the CardView.
     */
    public static final int contentPadding = 0x7f030113;

    /** Bottom inner padding between the edges of the Card and children of the CardView.
     */
    public static final int contentPaddingBottom = 0x7f030114;

    /** Left inner padding between the edges of the CardView and children of the CardView.
     */
    public static final int contentPaddingLeft = 0x7f030116;

    /** Right inner padding between the edges of the CardView and children of the CardView.
     */
    public static final int contentPaddingRight = 0x7f030117;

    /** Top inner padding between the edges of the Card and children of the CardView.
     */
    public static final int contentPaddingTop = 0x7f030119;

    private attr() {}
  }

  public static final class color {
    public static final int cardview_dark_background = 0x7f050029;

    public static final int cardview_light_background = 0x7f05002a;

    public static final int cardview_shadow_end_color = 0x7f05002b;

    public static final int cardview_shadow_start_color = 0x7f05002c;

    private color() {}
  }

  public static final class dimen {
    /** Amount of inset for the shadow around circular card (per edge)
     */
    public static final int cardview_compat_inset_shadow = 0x7f060056;

    public static final int cardview_default_elevation = 0x7f060057;

    public static final int cardview_default_radius = 0x7f060058;

    private dimen() {}
  }

  public static final class style {
    public static final int Base_CardView = 0x7f11000f;

    public static final int CardView = 0x7f110113;

    public static final int CardView_Dark = 0x7f110114;

    public static final int CardView_Light = 0x7f110115;

    private style() {}
  }

  public static final class styleable {
    /** Attribute values for CardView.
     */
    public static final int CardView_cardBackgroundColor = 2;
    /** Attribute values for CardView.
     */
    public static final int CardView_cardCornerRadius = 3;
    /** Attribute values for CardView.
     */
    public static final int CardView_cardElevation = 4;
    /** Attribute values for CardView.
     */
    public static final int CardView_cardMaxElevation = 5;
    /** Attribute values for CardView.
     */
    public static final int CardView_cardPreventCornerOverlap = 6;
    /** Attribute values for CardView.
     */
    public static final int CardView_cardUseCompatPadding = 7;
    /** Attribute values for CardView.
     */
    public static final int CardView_contentPadding = 8;
    /** Attribute values for CardView.
     */
    public static final int CardView_contentPaddingBottom = 9;
    /** Attribute values for CardView.
     */
    public static final int CardView_contentPaddingLeft = 10;
    /** Attribute values for CardView.
     */
    public static final int CardView_contentPaddingRight = 11;
    /** Attribute values for CardView.
     */
    public static final int CardView_contentPaddingTop = 12;
    /** Attributes that can be used with a CardView.
     */
    public static final int[] CardView = {
      0x0101013f, 0x01010140, 0x7f030084, 0x7f030085,
      0x7f030086, 0x7f030088, 0x7f030089, 0x7f03008a,
      0x7f030113, 0x7f030114, 0x7f030116, 0x7f030117,
      0x7f030119
    };
    /** <p>This symbol is the offset where the {@link android.R.attr#minWidth}
      attribute's value can be found in the {@link #CardView} array.
      @attr name android:minWidth
    */
    public static final int CardView_android_minWidth = 0;
    /** <p>This symbol is the offset where the {@link android.R.attr#minHeight}
      attribute's value can be found in the {@link #CardView} array.
      @attr name android:minHeight
    */
    public static final int CardView_android_minHeight = 1;

    private styleable() {}
  }
}
