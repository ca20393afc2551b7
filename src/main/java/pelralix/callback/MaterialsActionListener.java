package pelralix.callback;

/**
 * What the demo list's cells call back to (the materials screen, through AddMaterialsDelegate).
 */
public interface MaterialsActionListener {
}
