INSERT INTO IAM_TENANT (ID, TENANT_CODE, TENANT_DESC, PLATFORM_TENANT) VALUES
  ('platform', 'platform', 'The platform tenant', TRUE),
  ('acme', 'acme', 'A tenant', FALSE);
INSERT INTO IAM_BENITY (ID, TENANT_ID, CODE) VALUES
  ('hq', 'platform', 'hq'),
  ('acme-north', 'acme', 'north');
INSERT INTO IAM_USER (ID, TENANT_ID, USER_NAME, EMAIL, CURRENT_BENITY_ID, ADMIN) VALUES
  ('admin', 'platform', 'admin', 'admin@example.org', 'hq', TRUE),
  ('alice', 'acme', 'alice', 'alice@example.org', NULL, FALSE);
INSERT INTO IAM_DEPARTMENT (ID, TENANT_ID, BENITY_ID, CODE, NAME) VALUES
  ('acme-sales', 'acme', 'acme-north', 'SALES', 'Sales');
INSERT INTO IAM_DEPARTMENT_USER (DEPARTMENT_ID, USER_ID) VALUES ('acme-sales', 'alice');
INSERT INTO IAM_GROUP (ID, TENANT_ID, NAME) VALUES ('acme-staff', 'acme', 'Staff');
INSERT INTO IAM_GROUP_USER (GROUP_ID, USER_ID) VALUES ('acme-staff', 'alice');
INSERT INTO IAM_APPLICATION (ID, APPLICATION_CODE) VALUES ('launch', 'Launch');
INSERT INTO IAM_SCOPE (ID, APPLICATION_ID, SCOPE_CODE) VALUES ('launch-default', 'launch', 'Launch_Default');
INSERT INTO IAM_SCOPE_GROUP (SCOPE_ID, GROUP_ID) VALUES ('launch-default', 'acme-staff');
INSERT INTO IAM_PERMISSION (ID, PERMISSION_CODE) VALUES ('launch-open', 'OPEN');
INSERT INTO IAM_PERMISSION_SCOPE (PERMISSION_ID, SCOPE_ID) VALUES ('launch-open', 'launch-default');
