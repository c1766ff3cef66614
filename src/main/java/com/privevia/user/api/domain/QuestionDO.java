package com.privevia.user.api.domain;

import java.io.Serializable;

/** A common question and its answer, as the feedback screen lists them. */
public class QuestionDO implements Serializable {
    private static final long serialVersionUID = 1L;
    public String question;
    public String answer;
}
