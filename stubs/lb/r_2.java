package lb;

/** Stand-in for DivKit (not served): the visitor of div views, one call per view kind. */
public interface r_2 {
    void a(android.view.View view);

    void b(c_2 view);

    void c(d view);

    void d(e_2 view);

    void e(f_2 view);

    void f(h_2 view);

    void g(i_2 view);

    void h(j_2 view);

    void i(k_2 view);

    void j(l_2 view);

    void k(m_2 view);

    void l(n_2 view);

    void m(o_2 view);

    void n(q_2 view);

    void o(s_2 view);
}
