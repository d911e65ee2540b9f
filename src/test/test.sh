#!/bin/sh
# Starts the built jar as a user does, each case in a new temporary folder as its working folder.
cp="$PWD/target/installer-1.0.jar:$PWD/stubs"
passed=0 failed=0
check() {
  if (cd "$(mktemp -d)" && "$1"); then passed=$((passed + 1)); else failed=$((failed + 1)); echo "FAILED: $1"; fi
}
start() { java -cp "$cp" com.zendavel.installer.Application "$@"; }

refuses_other_argument_counts() {
  start one two 2>err
  [ $? -eq 255 ] && grep -q "'setup.cmd'" err
}
check refuses_other_argument_counts

runs_and_removes_the_installer() {
  out=$(start "My Product") && [ "$out" = "Product name: My Product" ] &&
    path=$(cat installer.log) && [ "${path##*/}" = installer.exe ] && [ ! -e "${path%/*}" ]
}
check runs_and_removes_the_installer

passes_on_the_installers_failure() {
  INSTALLER_STATUS=2 start "My Product" >/dev/null
  [ $? -eq 2 ] && path=$(cat installer.log) && [ ! -e "${path%/*}" ]
}
check passes_on_the_installers_failure

# A newline first: the build may leave its output's last line open.
printf '\n%s passed, %s failed\n' $passed $failed
[ $failed -eq 0 ]
