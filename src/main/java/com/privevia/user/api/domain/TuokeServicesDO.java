package com.privevia.user.api.domain;

import java.io.Serializable;

/** Server payload; no member is read by the present code. */
public class TuokeServicesDO implements Serializable {
    private static final long serialVersionUID = 1L;
}
