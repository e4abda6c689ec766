/*
 * Tests ConfigValidator.validateConfig on configs built from a single banner unit. A max unit with
 * priority 1 and price 0.5 passes. Changing just one of these values, to network aps, priority 0
 * or price 0, makes it throw IllegalArgumentException, as does a config with no placements.
 */
package app.config;

import static org.junit.Assert.assertThrows;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigValidatorTest {
    /**
     * Only the unit's network, priority and price vary. networkConfig lists only max, whatever
     * network the unit requests.
     */
    private static JSONObject config(String network, int priority, double price) throws Exception {
        return new JSONObject("{configId:'c1',placements:[{placementName:'main_banner',placementType:'banner',"
                + "optionAdUnits:[{adUnitId:'u1',requestNetwork:'" + network + "',adType:'banner',groupName:'g',"
                + "priority:" + priority + ",idType:'t',price:" + price + "}]}],"
                + "networkConfig:[{requestNetwork:'max',appId:'a'}]}");
    }

    @Test
    public void acceptsAMaxConfigAndRejectsBadUnits() throws Exception {
        ConfigValidator.validateConfig(config("max", 1, 0.5));
        assertThrows(IllegalArgumentException.class, () -> ConfigValidator.validateConfig(config("aps", 1, 0.5)));
        assertThrows(IllegalArgumentException.class, () -> ConfigValidator.validateConfig(config("max", 0, 0.5)));
        assertThrows(IllegalArgumentException.class, () -> ConfigValidator.validateConfig(config("max", 1, 0)));
        // The empty placements array here also comes with no networkConfig.
        assertThrows(IllegalArgumentException.class, () -> ConfigValidator.validateConfig(
                new JSONObject("{configId:'c1',placements:[]}")));
    }
}
