/*
 * Builds the list of car colours once and shares it as a static constant.
 */
package registry;

import com.cybedex.driver2.model.CarColor;

import java.util.List;

/**
 * The car colours, made once, that CarColor looks names up in.
 */
public class CarColorRegistry {
    /**
     * Built when this class is first used, so every reader sees the same list instance.
     */
    public static final List<CarColor> colors = CarColor.getCarColorList();
}
