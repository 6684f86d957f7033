/*
 * City record shaped like CityItem, but its no-arg constructor is package-private.
 */
package app.incubator.domain.job.model;

public class HireCityItem {

    public int id; //id
    public String name; //城市名

    /**
     * Not public, so code outside this package must use the two-argument constructor.
     */
    HireCityItem() {
    }

    public HireCityItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
