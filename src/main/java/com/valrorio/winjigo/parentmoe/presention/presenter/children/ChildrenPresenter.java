/*
 * Declares what the children screen asks of its presenter: the student list, adding a student by
 * code with a language and a scanned flag passed as a String, deleting one, and loading and
 * resolving external links.
 */
package com.valrorio.winjigo.parentmoe.presention.presenter.children;

import com.valrorio.winjigo.parentmoe.domain.models.ExternalLink;
import com.valrorio.winjigo.parentmoe.domain.models.details.Child;
import com.valrorio.winjigo.parentmoe.presention.presenter.MainPresenter;

/**
 * The children screen: list, add by code (typed or scanned), delete, external links.
 */
public interface ChildrenPresenter extends MainPresenter {

    void getStudents();

    void addStudent(String code, String lang, String isScanned);

    void deleteStudent(Child child);

    void getExternalLinks();

    void getExternalLinkUrl(ExternalLink externalLink);
}
