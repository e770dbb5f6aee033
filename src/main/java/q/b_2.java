/*
 * Represents one row of a linear system, read as a = b + Σ coefficient·variable, where a is the
 * defining variable, b the constant, and d holds the terms. Rows are built from pairs of variables
 * with a margin. A row can pivot on a chosen variable, and it can substitute other rows or known
 * variable values into itself. The term list in d does the work on each entry. The nested
 * interface is the contract q.a_2 implements for d.
 */
package q;

import java.util.ArrayList;

public class b_2 implements d_2.a_2
{
    /**
     * The variable this row defines; when null, toString prints it as 0.
     */
    public h_2 a = null;

    public float b = 0;

    public final ArrayList<h_2> c = new ArrayList<h_2>();

    /**
     * A flag cleared by g(); no other code in this class reads or sets it.
     */
    public boolean e = false;

    /**
     * The no-arg constructor leaves this null, so it must be assigned before any method here that
     * uses it.
     */
    public a_2 d;

    @Override
    public String toString()
    {
        String result = "";
        if (a == null)
        {
            result += "0";
        }
        else
        {
            result += a;
        }
        result += " = ";
        boolean addedVariable = false;
        // The first printed term carries a bare "- " sign and later terms " + " or " - ". A
        // coefficient of 1 prints the name alone, for example x = 5.0 + 2.0 y - z.
        if (b != 0)
        {
            result += b;
            addedVariable = true;
        }
        int count = d.e();
        for (int index = 0; index < count; index++)
        {
            final h_2 v = d.g(index);
            if (v == null)
            {
                continue;
            }
            float amount = d.a(index);

            if (amount == 0f)
            {
                continue;
            }
            final String name = v.toString();
            if (!addedVariable)
            {
                if (amount < 0)
                {
                    result += "- ";
                    amount *= -1;
                }
            }
            else
            {
                if (amount > 0f)
                {
                    result += " + ";
                }
                else
                {
                    result += " - ";
                    amount *= -1;
                }

            }
            if (amount == 1.0f)
            {
                result += name;
            }
            else
            {
                result += amount + " " + name;
            }
            addedVariable = true;
        }
        // With no constant and no nonzero term, the right side prints as 0.0.
        if (!addedVariable)
        {
            result += "0.0";
        }

        return result;
    }

    /**
     * The term-list contract used through d; the registry constructor builds q.a_2 as its
     * implementation.
     */
    public interface a_2
    {
        void b(h_2 v, float value, boolean removeFromDefinition);

        float f(b_2 rowToAdd, boolean removeFromDefinition);

        void clear();

        h_2 g(int index);

        float a(int index);

        float c(h_2 v);

        int e();

        float h(h_2 v, boolean removeFromDefinition);

        void d(h_2 v, float value);

        boolean i(h_2 variableToCheck);

        void j(float amount);

        void k();
    }

    public b_2()
    {
    }

    public b_2(c registry)
    {
        d = new q.a_2(this, registry);
    }

    @Override
    public h_2 a(boolean[] avoid)
    {
        return e(avoid, null);
    }

    /**
     * Sets the first variable returned by system.j(sign) to +1 and the next one to -1. Because d
     * overwrites values, calling this on an existing row replaces those coefficients.
     */
    public final void b(d_2 system, int sign)
    {
        d.d(system.j(sign), 1);
        d.d(system.j(sign), -1);
    }

    /**
     * Builds a margin row. Margin 5 gives b = 5 with terms -A + slack + B. Margin -5 also gives b
     * = 5 but flips every sign, to A - slack - B. Margin 0 keeps the current b and uses the
     * positive layout.
     */
    public final void c(h_2 variableA, h_2 slack, h_2 variableB, int margin)
    {
        int strength = 0;

        if (margin != 0)
        {
            if (margin < 0)
            {
                margin = margin * -1;
                strength = 1;
            }
            b = margin;
        }

        if (strength == 0)
        {
            d.d(variableA, -1);
            d.d(slack, 1);
            d.d(variableB, 1);
        }
        else
        {
            d.d(variableA, 1);
            d.d(slack, -1);
            d.d(variableB, -1);
        }
    }


    /**
     * Works like c, except that B carries A's sign: margin 3 gives b = 3 with terms -A + slack -
     * B.
     */
    public final void d(h_2 variableA, h_2 slack, h_2 variableB, int margin)
    {
        int strength = 0;

        if (margin != 0)
        {
            if (margin < 0)
            {
                margin = margin * -1;
                strength = 1;
            }
            b = margin;
        }

        if (strength == 0)
        {
            d.d(variableA, -1);
            d.d(slack, 1);
            d.d(variableB, -1);
        }
        else
        {
            d.d(variableA, 1);
            d.d(slack, -1);
            d.d(variableB, 1);
        }
    }


    /**
     * Picks the variable with the most negative coefficient among types 3 and 4, skipping ids
     * marked in avoid and the except variable, and returns null when none qualifies. For example,
     * -2 on a type-3 variable, -5 on type 1 and -1 on type 4 give the type-3 variable.
     */
    public final h_2 e(boolean[] avoid, h_2 except)
    {
        h_2 pivotCandidate = null;
        float value = 0;
        int count = d.e();
        for (int index = 0; index < count; index++)
        {
            final float amount = d.a(index);
            if (amount >= 0)
            {
                continue;
            }
            final h_2 variable = d.g(index);
            if (avoid != null && avoid[variable.b])
            {
                continue;
            }
            if (variable == except)
            {
                continue;
            }

            // only variables of type 3 or 4 are pivot candidates
            if ((variable.i == 3 || variable.i == 4) && amount < value)
            {
                value = amount;
                pivotCandidate = variable;
            }
        }
        return pivotCandidate;
    }

    /**
     * Pivots so v becomes the defining variable. The old defining variable goes back in as a -1
     * term, v's coefficient c is removed, and the constant and all coefficients are divided by -c.
     * For example, x = 4 + 2v - y becomes v = -2 + 0.5x + 0.5y.
     */
    public final void f(h_2 v)
    {
        if (a != null)
        {
            d.d(a, -1f);
            this.a = null;
        }
        float pivotValue = d.h(v, true) * -1.0f;
        this.a = v;
        if (pivotValue == 1.0f)
        {
            return;
        }

        b /= pivotValue;
        d.j(pivotValue);
    }

    /**
     * Replaces sourceRow's defining variable here by its definition and adds sourceRow's constant
     * times the removed coefficient. For example, 2x here with x = 3 + y gives 2y and b += 6. With
     * removeFromDefinition, this row is also passed to that variable's b method.
     */
    public void i(b_2 sourceRow, boolean removeFromDefinition)
    {
        float amount = d.f(sourceRow, removeFromDefinition);
        this.b += (sourceRow.b * amount);
        if (removeFromDefinition)
        {
            sourceRow.a.b(this);
        }
    }

    /**
     * Resets the row for reuse: no defining variable, no terms, a zero constant, and the flag
     * cleared.
     */
    public final void g()
    {
        this.a = null;
        d.clear();
        b = 0;
        e = false;
    }

    /**
     * Folds a variable with a known value into the constant. When v.f is set, a coefficient of 3
     * with v.e of 2 adds 6 to b and drops the term; otherwise nothing changes.
     */
    public final void h(h_2 v, boolean removeFromDefinition)
    {
        if (!v.f)
        {
            return;
        }
        float multiplier = d.c(v);
        this.b += multiplier * v.e;
        d.h(v, removeFromDefinition);
        if (removeFromDefinition)
        {
            v.b(this);
        }
    }
}
