/*
 * Maps each element of a list through a Transformer into a new list with the same size and order,
 * and passes a null list through as null.
 */
package app.incubator.lib.common.util;

import java.util.ArrayList;
import java.util.List;

public class Func {

    public static <Src, Dst> List<Dst> map(List<Src> srcList, Transformer<Src, Dst> transformer) {
        if (srcList == null) {
            return null;
        }
        List<Dst> destList = new ArrayList<Dst>(srcList.size());
        for (Src src : srcList) {
            destList.add(transformer.transform(src));
        }
        return destList;
    }

    public interface Transformer<Src, Dst> {
        Dst transform(Src src);
    }
}
