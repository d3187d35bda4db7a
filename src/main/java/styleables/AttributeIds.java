/*
 * Fixed attribute id array: platform minWidth and minHeight, then eleven literal resource ids.
 */
package styleables;

public abstract class AttributeIds {
    public static final int[] ATTRIBUTE_IDS = {android.R.attr.minWidth, android.R.attr.minHeight, 2130903132, 2130903133, 2130903134, 2130903135, 2130903136, 2130903137, 2130903213, 2130903214, 2130903215, 2130903216, 2130903217};
}
