package com.evbenex.sdk.collections;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CyclicQueueTest {

    /** 5..9 in a queue of capacity 8, where 9 wraps round to the start of its array. */
    private static CyclicQueue<Integer> wrapped() {
        CyclicQueue<Integer> q = new CyclicQueue<>(8);
        for (int i = 1; i <= 6; i++) q.put(i);
        for (int i = 1; i <= 4; i++) assertEquals(i, (int) q.pop());
        for (int i = 7; i <= 9; i++) q.putLast(i);
        return q;
    }

    private static List<Integer> items(CyclicQueue<Integer> q) {
        return Arrays.asList(q.toArray(new Integer[q.size()]));
    }

    @Test
    public void keepsOrderAcrossWrapAndGrowth() {
        CyclicQueue<Integer> q = wrapped();
        assertEquals(Arrays.asList(5, 6, 7, 8, 9), items(q));
        for (int i = 10; i <= 13; i++) q.putLast(i);
        q.putFirst(4);
        assertEquals(Arrays.asList(4, 5, 6, 7, 8, 9, 10, 11, 12, 13), items(q));
        assertEquals(4, (int) q.getFirst());
        assertEquals(13, (int) q.getLast());
        assertEquals(7, (int) q.getAt(3));
        assertEquals(13, (int) q.popLast());
        assertEquals(9, q.size());
    }

    @Test
    public void removeAtKeepsTheOthersInOrder() {
        CyclicQueue<Integer> q = wrapped();
        assertEquals(8, (int) q.removeAt(3));
        assertEquals(6, (int) q.removeAt(1));
        assertEquals(Arrays.asList(5, 7, 9), items(q));
        q.putLast(10);
        q.putFirst(4);
        assertEquals(Arrays.asList(4, 5, 7, 9, 10), items(q));
        assertTrue(q.contains(7));
        assertFalse(q.contains(6) || q.contains(8));
    }

    @Test
    public void swapsAndRefills() {
        CyclicQueue<Integer> a = wrapped();
        CyclicQueue<Integer> b = new CyclicQueue<>();
        b.put(42);
        a.swap(b);
        assertEquals(Arrays.asList(42), items(a));
        assertEquals(Arrays.asList(5, 6, 7, 8, 9), items(b));
        b.clear();
        assertTrue(b.isEmpty());
        b.putLast(new Integer[]{1, 2, 3});
        assertEquals(Arrays.asList(1, 2, 3), items(b));
    }
}
