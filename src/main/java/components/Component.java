/*
 * Contract for something that can be updated and rendered, with no arguments or results.
 */
package components;

public interface Component {

    public void update();

    public void render();

}
