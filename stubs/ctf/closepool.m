% Stand-in for the compiled function closepool, which is not in the sources:
% Octave has no parallel pool, so there is none to close.
function closepool()
  disp('Parallel pool closed (Octave has none).');
end
