/*
 * Mutable city record of an id and a name; the no-arg constructor leaves the name null.
 */
package app.incubator.domain.job.model;

public class CityItem {

    public int id; //id
    public String name; //城市名

    public CityItem() {
    }

    public CityItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
