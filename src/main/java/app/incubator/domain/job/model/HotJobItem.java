/*
 * Mutable hot-job record of an id and a job name; the no-arg constructor leaves the name null.
 */
package app.incubator.domain.job.model;

public class HotJobItem {
    public int id; //id
    public String name; //职位名

    public HotJobItem() {
    }

    public HotJobItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
