/*
 * Holds one row's variable coefficients as a linked list threaded through three parallel arrays,
 * kept in ascending order of variable id. An insert takes the next fresh slot, reuses a freed one,
 * or doubles the arrays. A removal unlinks a slot and may mark it free for reuse. Every walk
 * follows the f links from h and stops after a entries, so lookups by position or by variable take
 * linear time. The owning row b drives these methods, and the registry c maps stored ids back to
 * variables through its d array.
 */
package q;

import java.util.Arrays;

public final class a_2 implements b_2.a_2
{

    /**
     * The owning row, passed to a variable's a method when the variable enters this list and to
     * its b method when it leaves.
     */
    public final b_2 b;
    public final c c;

    // number of entries in the list
    public int a = 0;
    // current capacity of the slot arrays
    public int d = 8;

    // variable id stored in each slot (-1 marks a free slot)
    public int[] e = new int[8];
    // index of the next slot in the list (-1 ends the list)
    public int[] f = new int[8];
    // value stored in each slot
    public float[] g_2 = new float[8];

    // first slot of the list
    public int h = -1;
    // last slot handed out
    public int i = -1;

    // set once the slots have been used up and free slots must be searched
    public boolean j = false;

    public a_2(b_2 row, c registry)
    {
        b = row;
        c = registry;
    }

    /**
     * Sets the variable's coefficient outright and replaces any old value. A value of exactly zero
     * removes the entry instead, through h with removeFromDefinition true.
     */
    @Override
    public final void d(h_2 variable, float value)
    {
        if (value == 0)
        {
            h(variable, true);
            return;
        }
        // For an empty list, the entry goes into slot 0 as the only node.
        if (h == -1)
        {
            h = 0;
            g_2[h] = value;
            e[h] = variable.b;
            f[h] = -1;
            variable.l++;
            variable.a(b);
            a++;
            if (!j)
            {
                i++;
                if (i >= e.length)
                {
                    j = true;
                    i = e.length - 1;
                }
            }
            return;
        }
        int current = h;
        int previous = -1;
        // One pass either finds the variable and overwrites its value, or leaves previous at the
        // last entry with a smaller id, which is where the new entry must be linked to keep ids
        // ascending.
        for (int index = 0; current != -1 && index < a; index++)
        {
            final int idx = e[current];
            if (idx == variable.b)
            {
                g_2[current] = value;
                return;
            }
            if (idx < variable.b)
            {
                previous = current;
            }
            current = f[current];
        }
        // Choosing a slot: normally the one after i. Once j is set, slot i is reused only if its
        // id is -1. Otherwise, while there are fewer entries than slots, a full scan looks for any
        // slot with id -1.
        int availableSlot = i + 1;
        if (j)
        {
            availableSlot = e[i] != -1 ? e.length : i;
        }
        if (availableSlot >= e.length && a < e.length)
        {
            for (int slot = 0; slot < e.length; slot++)
            {
                if (e[slot] == -1)
                {
                    availableSlot = slot;
                    break;
                }
            }
        }
        // When no slot is free, capacity doubles and the new entry takes the first slot past the
        // old end. For example, with 8 of 8 slots used, d becomes 16, the entry goes into slot 8,
        // and i ends at 8.
        if (availableSlot >= e.length)
        {
            availableSlot = e.length;
            d *= 2;
            j = false;
            i = availableSlot - 1;
            g_2 = Arrays.copyOf(g_2, d);
            e = Arrays.copyOf(e, d);
            f = Arrays.copyOf(f, d);
        }
        e[availableSlot] = variable.b;
        g_2[availableSlot] = value;
        // previous is -1 when every stored id is larger, so the entry becomes the new head.
        if (previous != -1)
        {
            f[availableSlot] = f[previous];
            f[previous] = availableSlot;
        }
        else
        {
            f[availableSlot] = h;
            h = availableSlot;
        }
        // l is raised here and lowered on each removal in this class, so it stays in step with the
        // variable's entries.
        variable.l++;
        variable.a(b);
        a++;
        if (!j)
        {
            i++;
        }
        // Once every slot is filled, j is set, so later inserts search for free slots instead of
        // advancing i.
        if (a >= e.length)
        {
            j = true;
        }
        if (i >= e.length)
        {
            j = true;
            i = e.length - 1;
        }
    }

    /**
     * Adds value to the variable's coefficient. Amounts within 0.001 of zero are ignored. A sum
     * that lands in that band is snapped to 0 and its entry unlinked; for example, 0.5 plus
     * -0.5005 gives -0.0005, so the entry goes. A variable not yet present is inserted as in d.
     */
    @Override
    public final void b(h_2 variable, float value, boolean removeFromDefinition)
    {
        if (value > -0.001f && value < 0.001f)
        {
            return;
        }
        if (h == -1)
        {
            h = 0;
            g_2[h] = value;
            e[h] = variable.b;
            f[h] = -1;
            variable.l++;
            variable.a(b);
            a++;
            if (!j)
            {
                i++;
                if (i >= e.length)
                {
                    j = true;
                    i = e.length - 1;
                }
            }
            return;
        }
        int current = h;
        int previous = -1;
        for (int index = 0; current != -1 && index < a; index++)
        {
            final int idx = e[current];
            if (idx == variable.b)
            {
                final float amount = g_2[current] + value;
                if (amount > -0.001f && amount < 0.001f)
                {
                    g_2[current] = 0.0f;
                }
                else
                {
                    g_2[current] = amount;
                }
                if (g_2[current] == 0f)
                {
                    if (current == h)
                    {
                        h = f[current];
                    }
                    else
                    {
                        // previous moves only on smaller ids, which in an ascending list means
                        // every node before the match, so here it is the match's predecessor.
                        f[previous] = f[current];
                    }
                    if (removeFromDefinition)
                    {
                        variable.b(b);
                    }
                    if (j)
                    {
                        i = current;
                    }
                    variable.l--;
                    a--;
                }
                return;
            }
            if (idx < variable.b)
            {
                previous = current;
            }
            current = f[current];
        }
        int availableSlot = i + 1;
        if (j)
        {
            availableSlot = e[i] != -1 ? e.length : i;
        }
        if (availableSlot >= e.length && a < e.length)
        {
            for (int slot = 0; slot < e.length; slot++)
            {
                if (e[slot] == -1)
                {
                    availableSlot = slot;
                    break;
                }
            }
        }
        if (availableSlot >= e.length)
        {
            availableSlot = e.length;
            d *= 2;
            j = false;
            i = availableSlot - 1;
            g_2 = Arrays.copyOf(g_2, d);
            e = Arrays.copyOf(e, d);
            f = Arrays.copyOf(f, d);
        }
        e[availableSlot] = variable.b;
        g_2[availableSlot] = value;
        if (previous != -1)
        {
            f[availableSlot] = f[previous];
            f[previous] = availableSlot;
        }
        else
        {
            f[availableSlot] = h;
            h = availableSlot;
        }
        variable.l++;
        variable.a(b);
        a++;
        if (!j)
        {
            i++;
        }
        if (i >= e.length)
        {
            j = true;
            i = e.length - 1;
        }
    }

    /**
     * Substitutes rowToAdd into this list. It reads this list's coefficient of rowToAdd's defining
     * variable, drops that entry, and adds each of rowToAdd's terms scaled by that coefficient.
     * For example, 2·x here with x defined by 3·y gives 6·y, and 2 is returned so the caller can
     * scale the constant. If the variable is absent, the coefficient is 0, every scaled term falls
     * in b's ignored band, and nothing changes.
     */
    @Override
    public final float f(b_2 rowToAdd, boolean removeFromDefinition)
    {
        float value = c(rowToAdd.a);
        h(rowToAdd.a, removeFromDefinition);
        b_2.a_2 definition = rowToAdd.d;
        int sizeInRowToAdd = definition.e();
        for (int index = 0; index < sizeInRowToAdd; index++)
        {
            h_2 variable = definition.g(index);
            float inValue = definition.c(variable);
            this.b(variable, inValue * value, removeFromDefinition);
        }
        return value;
    }

    /**
     * Passes the row to each stored variable's b method, then resets the list indices. The arrays
     * keep their contents and capacity, and slots are overwritten by the next inserts.
     */
    @Override
    public final void clear()
    {
        int current = h;
        for (int index = 0; current != -1 && index < a; index++)
        {
            final h_2 variable = ((h_2[]) c.d)[e[current]];
            if (variable != null)
            {
                variable.b(b);
            }
            current = f[current];
        }
        h = -1;
        i = -1;
        j = false;
        a = 0;
    }

    /**
     * Walks to the given position in list order, so position 0 holds the lowest id; a position
     * past the end gives null.
     */
    @Override
    public final h_2 g(int position)
    {
        int current = h;
        for (int index = 0; current != -1 && index < a; index++)
        {
            if (index == position)
            {
                return ((h_2[]) c.d)[e[current]];
            }
            current = f[current];
        }
        return null;
    }

    /**
     * Reads the coefficient at a list position the same way g does; past the end it returns 0,
     * which looks the same as a zero coefficient.
     */
    @Override
    public final float a(int position)
    {
        int current = h;
        for (int index = 0; current != -1 && index < a; index++)
        {
            if (index == position)
            {
                return g_2[current];
            }
            current = f[current];
        }
        return 0;
    }

    /**
     * An absent variable reads as 0, the same as a zero coefficient.
     */
    @Override
    public final float c(h_2 v)
    {
        int current = h;
        for (int index = 0; current != -1 && index < a; index++)
        {
            final int idx = e[current];
            if (idx == v.b)
            {
                return g_2[current];
            }
            current = f[current];
        }
        return 0;
    }

    @Override
    public final int e()
    {
        return a;
    }

    /**
     * Unlinks the variable and returns its coefficient, or 0 when it is absent. The freed slot
     * gets id -1, and once slots have run out, i points at that slot so the next insert reuses it
     * directly.
     */
    @Override
    public final float h(h_2 variable, boolean removeFromDefinition)
    {
        if (h == -1)
        {
            return 0.0f;
        }
        int previous = -1;
        int current = h;
        for (int index = 0; current != -1 && index < a; index++)
        {
            final int idx = e[current];
            if (idx == variable.b)
            {
                if (current == h)
                {
                    h = f[current];
                }
                else
                {
                    f[previous] = f[current];
                }
                if (removeFromDefinition)
                {
                    variable.b(b);
                }
                variable.l--;
                a--;
                e[current] = -1;
                if (j)
                {
                    i = current;
                }
                return g_2[current];
            }
            // Unlike the insert walks, previous follows every node here, so the predecessor is
            // known when unlinking.
            previous = current;
            current = f[current];
        }
        return 0;
    }

    @Override
    public final boolean i(h_2 variable)
    {
        if (h == -1)
        {
            return false;
        }
        int current = h;
        for (int index = 0; current != -1 && index < a; index++)
        {
            final int idx = e[current];
            if (idx == variable.b)
            {
                return true;
            }
            current = f[current];
        }
        return false;
    }

    @Override
    public final String toString()
    {
        String result = "";
        int current = h;
        for (int index = 0; current != -1 && index < a; index++)
        {
            result += " -> ";
            result += g_2[current] + " : ";
            result += ((h_2[]) c.d)[e[current]];
            current = f[current];
        }
        return result;
    }

    /**
     * Divides every coefficient by value; b_2.f uses this to scale a row after a pivot.
     */
    @Override
    public final void j(float value)
    {
        int current = h;
        for (int index = 0; current != -1 && index < a; index++)
        {
            g_2[current] /= value;
            current = f[current];
        }
    }

    /**
     * Negates every coefficient in place.
     */
    @Override
    public final void k()
    {
        int current = h;
        for (int index = 0; current != -1 && index < a; index++)
        {
            g_2[current] *= -1;
            current = f[current];
        }
    }
}
