/*
 * Contract for objects that accept a ShapeAppearanceModel through one setter.
 */
package unnamed;

public interface Shapeable {
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
