/*
 * Provides one shared SearchIcon whose vector is the path named Filled.Search on a 24-unit canvas
 * with a single fill. The vector is taken from the cache in E9.w0_2.b when it is already set, and
 * is otherwise built here and stored there for later readers.
 */
package app.theme;

public final class SearchIcon extends ActionIcon {
    public static final SearchIcon search;

    static {
        SearchIcon icon;
        d1.f_2 vector = E9.w0_2.b;
        // The path is built only when the cache is empty. After building, the vector is written
        // back to the cache so later readers reuse the same object.
        if (vector == null) {
            float size = 24.0f;
            d1.e_2 builder = new d1.e_2("Filled.Search", size, size, size, size, 0, 0, false, 96);
            Dd.N_2 params = d1.H_2.a;
            Z0.T_2 fill = new Z0.T_2(Z0.s_2.b);
            H0.q1_2 path = new H0.q1_2(0, 0);
            path.p(15.5f, 14.0f);
            path.m(-0.79f);
            path.o(-0.28f, -0.27f);
            path.i(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f);
            path.i(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f);
            path.r(3.0f, 5.91f, 3.0f, 9.5f);
            path.r(5.91f, 16.0f, 9.5f, 16.0f);
            path.j(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f);
            path.o(0.27f, 0.28f);
            path.u(0.79f);
            path.o(5.0f, 4.99f);
            path.n(20.49f, 19.0f);
            path.o(-4.99f, -5.0f);
            path.h();
            path.p(9.5f, 14.0f);
            path.i(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f);
            path.r(7.01f, 5.0f, 9.5f, 5.0f);
            path.r(14.0f, 7.01f, 14.0f, 9.5f);
            path.r(11.99f, 14.0f, 9.5f, 14.0f);
            path.h();
            // The two subpaths, each closed by h, are added as one path with the single fill
            // created above.
            d1.e_2.a(builder, path.a, 0, fill);
            d1.f_2 built = builder.b();
            E9.w0_2.b = built;
            vector = built;
        }
        // Passes no tint, so the icon's tint is left to ActionIcon. The label resource and the
        // trailing 2 are forwarded as given.
        icon = new SearchIcon(vector, null, 2131887221, 2);
        search = icon;
    }

    public SearchIcon(final d1.f_2 painter, final Integer tint, final int labelRes, final int iconRes) {
        super(painter, tint, labelRes, iconRes);
    }
}
