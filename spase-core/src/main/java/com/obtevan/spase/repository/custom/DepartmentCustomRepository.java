/*
 * Declares the paged department search, built from a request's filter, sort and paging fields.
 */
package com.obtevan.spase.repository.custom;

import com.obtevan.spase.domain.model.Department;
import com.obtevan.spase.domain.request.DepartmentSearchRequest;

import org.springframework.data.domain.Page;

public interface DepartmentCustomRepository {

    Page<Department> search(DepartmentSearchRequest searchRequest);

}
